// Stand-in for the game's ServerWorld, not the game: it keeps the particles spawned, one entry a call.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public final List<class_2394> particles = new ArrayList<>();

    public class_3218(MinecraftServer server, class_5819 random) {
        super(server, random);
    }

    /**
     * Returns count; the game returns players reached.
     */
    public int method_14199(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(particle);
        return count;
    }
}
