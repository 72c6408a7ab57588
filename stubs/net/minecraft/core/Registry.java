// Stand-in for a Minecraft registry: values by id and ids by value.
package net.minecraft.core;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    public final BiMap<ResourceLocation, T> entries = HashBiMap.create();

    public <V extends T> V register(ResourceLocation id, V value) {
        entries.put(id, value);
        return value;
    }

    public T getValue(ResourceLocation id) {
        return entries.get(id);
    }

    public ResourceLocation m_7981_(Object value) {
        return entries.inverse().get(value);
    }
}
