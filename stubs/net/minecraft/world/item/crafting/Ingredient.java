// Stand-in for Minecraft's recipe ingredient: its data pack JSON.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds only the JSON, unlike Minecraft's ingredient, which holds the item stacks it matches.
 */
public record Ingredient(JsonElement json) {
    public static Ingredient m_43929_(ItemLike... items) {
        JsonArray all = new JsonArray();
        for (ItemLike item : items) {
            JsonObject one = new JsonObject();
            one.addProperty("item", ForgeRegistries.ITEMS.m_7981_(item).toString());
            all.add(one);
        }
        return new Ingredient(all.size() == 1 ? all.get(0) : all);
    }
}
