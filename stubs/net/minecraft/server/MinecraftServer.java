// Stand-in for the game's server, not the game: it keeps the commands handed to it, and a tick runs END_SERVER_TICK.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2168;
import net.minecraft.class_2170;

public class MinecraftServer {
    private final class_2170 commandManager = new class_2170();

    public class_2170 method_3734() {
        return commandManager;
    }

    public class_2168 method_3739() {
        return new class_2168(false);
    }

    /**
     * The game also fires START_SERVER_TICK.
     */
    public void tick() {
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
