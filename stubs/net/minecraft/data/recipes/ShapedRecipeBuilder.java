// Stand-in for Minecraft's shaped recipe builder: the crafting_shaped JSON and its unlock advancement.
package net.minecraft.data.recipes;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class ShapedRecipeBuilder {
    private final RecipeCategory category;
    private final ItemLike result;
    private final JsonArray pattern = new JsonArray();
    private final JsonObject key = new JsonObject();
    private final JsonObject criteria = new JsonObject();

    private ShapedRecipeBuilder(RecipeCategory category, ItemLike result) {
        this.category = category;
        this.result = result;
    }

    public static ShapedRecipeBuilder m_245327_(RecipeCategory category, ItemLike result) {
        return new ShapedRecipeBuilder(category, result);
    }

    public ShapedRecipeBuilder m_126130_(String row) {
        pattern.add(row);
        return this;
    }

    public ShapedRecipeBuilder m_126124_(char symbol, Ingredient ingredient) {
        // A repeated or space symbol throws in Minecraft, where this stub's add just replaces the
        // entry.
        key.add(String.valueOf(symbol), ingredient.json());
        return this;
    }

    public ShapedRecipeBuilder m_126127_(char symbol, ItemLike item) {
        return m_126124_(symbol, Ingredient.m_43929_(item));
    }

    public ShapedRecipeBuilder m_126132_(String name, JsonObject criterion) {
        criteria.add(name, criterion);
        return this;
    }

    // The advancement unlocks the recipe once any of its criteria is met.
    public void m_176498_(Consumer<FinishedRecipe> writer) {
        // Minecraft throws on rows of unequal width, an empty pattern, an unused key symbol or no
        // criteria, and this stub checks none of these before writing.
        ResourceLocation id = ForgeRegistries.ITEMS.m_7981_(result);
        String folder = category.name().toLowerCase(Locale.ROOT);
        JsonObject recipe = JsonParser.parseString("{'type': 'minecraft:crafting_shaped', 'category': '" + folder + "'}").getAsJsonObject();
        recipe.add("key", key);
        recipe.add("pattern", pattern);
        recipe.add("result", JsonParser.parseString("{'item': '" + id + "'}"));
        criteria.add("has_the_recipe", JsonParser.parseString("{'trigger': 'minecraft:recipe_unlocked', 'conditions': {'recipe': '" + id + "'}}"));
        JsonObject advancement = JsonParser.parseString("{'parent': 'minecraft:recipes/root'}").getAsJsonObject();
        advancement.add("criteria", criteria);
        advancement.add("requirements", JsonParser.parseString("[" + new Gson().toJson(criteria.keySet()) + "]"));
        advancement.add("rewards", JsonParser.parseString("{'recipes': ['" + id + "']}"));
        writer.accept(new FinishedRecipe(id, folder, recipe, advancement));
    }
}
