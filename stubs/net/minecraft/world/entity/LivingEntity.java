// Stand-in for Minecraft's living entity: its type, level, position and attributes.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.level.Level;

public class LivingEntity {
    private final Object type;
    private final Level level;
    /**
     * Starts empty here; Minecraft fills it from the entity type's default attributes.
     */
    private final AttributeMap attributes = new AttributeMap();
    public double x, y, z;

    public LivingEntity(Object type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Object m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public AttributeMap m_21204_() {
        return attributes;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public static class AttributeMap extends LinkedHashMap<Attribute, AttributeInstance> {
        public AttributeInstance m_22146_(Attribute attribute) {
            return get(attribute);
        }
    }
}
