// Stand-in for Minecraft's vanilla items.
package net.minecraft.world.item;

public class Items {
    public static final Item f_151049_ = new Item(new Item.Properties());
}
