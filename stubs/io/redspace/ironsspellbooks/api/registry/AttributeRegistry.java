// Stand-in for Iron's Spellbooks' attribute registry: the five attributes the ring grows.
package io.redspace.ironsspellbooks.api.registry;

import java.util.function.Supplier;

import net.minecraft.world.entity.ai.attributes.Attribute;

public class AttributeRegistry {
    public static final Supplier<Attribute> SPELL_POWER = attribute("spell_power");
    public static final Supplier<Attribute> COOLDOWN_REDUCTION = attribute("cooldown_reduction");
    public static final Supplier<Attribute> MAX_MANA = attribute("max_mana");
    public static final Supplier<Attribute> MANA_REGEN = attribute("mana_regen");
    public static final Supplier<Attribute> CAST_TIME_REDUCTION = attribute("cast_time_reduction");

    /**
     * Built when the class loads and never registered; Iron's Spellbooks registers these through a
     * DeferredRegister.
     */
    private static Supplier<Attribute> attribute(String name) {
        Attribute attribute = new Attribute("attribute.irons_spellbooks." + name);
        return () -> attribute;
    }
}
