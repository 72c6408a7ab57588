// Stand-in for Minecraft's text formatting codes.
package net.minecraft;

public enum ChatFormatting {
    BLUE, DARK_GRAY, GOLD, GRAY, LIGHT_PURPLE, ITALIC
}
