// Stand-in for Minecraft's particle options: the particle type's id.
package net.minecraft.core.particles;

public record ParticleOptions(String id) {
}
