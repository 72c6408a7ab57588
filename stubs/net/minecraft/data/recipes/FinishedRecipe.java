// Stand-in for Minecraft's finished recipe: its id, the recipe JSON and its unlock advancement.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public record FinishedRecipe(ResourceLocation id, String category, JsonObject recipe, JsonObject advancement) {
}
