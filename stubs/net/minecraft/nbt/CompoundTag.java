// Stand-in for Minecraft's NBT compound: a missing compound reads as a new one, a missing double as 0.
package net.minecraft.nbt;

import java.util.HashMap;

public class CompoundTag extends HashMap<String, Object> {
    public CompoundTag m_128469_(String key) {
        return get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public double m_128459_(String key) {
        return get(key) instanceof Double value ? value : 0;
    }

    public void m_128347_(String key, double value) {
        put(key, value);
    }

    public void m_128365_(String key, Object value) {
        put(key, value);
    }
}
