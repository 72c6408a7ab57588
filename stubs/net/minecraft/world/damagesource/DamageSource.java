// Stand-in for Minecraft's damage source: the entity it credits.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public record DamageSource(LivingEntity m_7639_) {
}
