// Stand-in for Minecraft's built-in registries: entity types, each an object known by its id.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;

public class BuiltInRegistries {
    public static final Registry<Object> f_256780_ = new Registry<>();
}
