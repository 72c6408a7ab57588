// Stand-in for Minecraft's recipe provider: writes each recipe and its advancement into the data pack.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.function.Consumer;

import net.minecraft.data.PackOutput;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class RecipeProvider implements Runnable {
    private final PackOutput output;

    public RecipeProvider(PackOutput output) {
        this.output = output;
    }

    protected abstract void m_245200_(Consumer<FinishedRecipe> writer);

    protected static JsonObject m_125977_(ItemLike item) {
        return JsonParser.parseString("{'trigger': 'minecraft:inventory_changed', 'conditions': {'items': [{'items': ['"
                + ForgeRegistries.ITEMS.m_7981_(item) + "']}]}}").getAsJsonObject();
    }

    @Override
    public void run() {
        // Writes each recipe it receives, so a repeated id overwrites the earlier file;
        // Minecraft's provider throws on a duplicate recipe id.
        m_245200_(recipe -> {
            String data = "data/" + recipe.id().namespace() + "/";
            output.write(data + "recipes/" + recipe.id().path() + ".json", recipe.recipe());
            output.write(data + "advancements/recipes/" + recipe.category() + "/" + recipe.id().path() + ".json", recipe.advancement());
        });
    }
}
