// Stand-in for Minecraft's recipe book category.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    MISC
}
