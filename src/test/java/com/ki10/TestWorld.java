package com.ki10;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * The host's part for the tests: the mod loaded once as the loader does, a server with its world, and
 * rolls a test scripts in order; once a script runs out, the seeded rolls go on.
 */
public class TestWorld {
    public static final class_2338 POS = new class_2338(10, 64, -5);
    /**
     * Static so that onInitialize runs once, however many TestWorlds the tests build;
     * registrations persist from test to test.
     */
    private static boolean loaded;

    public final Deque<Double> doubles = new ArrayDeque<>();
    public final Deque<Integer> ints = new ArrayDeque<>();
    public final MinecraftServer server = new MinecraftServer();
    /**
     * Seed 42 makes the fallback rolls the same on every run. Scripted doubles and ints are used
     * up separately, each in the order given.
     */
    public final class_3218 world = new class_3218(server, new class_5819(42) {
        @Override
        public double method_43058() {
            return doubles.isEmpty() ? super.method_43058() : doubles.poll();
        }

        @Override
        public int method_43048(int bound) {
            // A scripted int is returned as it is and is never checked against the bound.
            return ints.isEmpty() ? super.method_43048(bound) : ints.poll();
        }
    });

    public TestWorld(double... rolls) {
        if (!loaded) {
            new LuckyBlock().onInitialize();
            loaded = true;
        }
        for (double roll : rolls) doubles.add(roll);
    }

    public TestWorld ints(int... rolls) {
        for (int roll : rolls) ints.add(roll);
        return this;
    }

    public TestWorld breakBlock(class_2248 block) {
        // Always breaks at POS, with a new player on each call.
        block.method_9576(world, POS, block.getDefaultState(), new class_1657(world));
        return this;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    /** The roll that makes the item registry give this item. */
    public static int item(class_1792 item) {
        return class_7923.field_41178.getRawId(item);
    }

    public <T extends class_1297> List<T> spawned(Class<T> type) {
        return world.entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    public List<String> commands() {
        return server.method_3734().commands;
    }
}
