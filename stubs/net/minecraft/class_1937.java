// Stand-in for the game's World, not the game: it keeps the entities spawned and the sounds played in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
    public boolean field_9236;
    public final class_5819 field_9229;
    public final List<class_1297> entities = new ArrayList<>();
    public final List<class_3414> sounds = new ArrayList<>();
    private final MinecraftServer server;
    private final class_5455 registryManager = new class_5455();

    protected class_1937(MinecraftServer server, class_5819 random) {
        this.server = server;
        this.field_9229 = random;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }

    /**
     * Only records the sound; the game plays it to nearby players, using position, volume and
     * pitch.
     */
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound);
    }

    public class_5455 method_30349() {
        return registryManager;
    }
}
