// Stand-in for Minecraft's server level: the particles it sends are printed.
package net.minecraft.server.level;

import java.util.function.Consumer;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final Consumer<String> output;

    public ServerLevel(Consumer<String> output) {
        super(false);
        this.output = output;
    }

    public int m_8767_(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        output.accept("particles " + type.id() + " x" + count + " at " + x + ", " + y + ", " + z);
        // Minecraft returns how many players it sent to, not count.
        return count;
    }
}
