// Stand-in for Iron's Spellbooks' particle helper: its soul fire particle.
package io.redspace.ironsspellbooks.util;

import net.minecraft.core.particles.ParticleOptions;

public class ParticleHelper {
    public static final ParticleOptions SOUL_FIRE = new ParticleOptions("irons_spellbooks:soul_fire");
}
