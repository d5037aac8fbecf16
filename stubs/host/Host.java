// The example, not the game: it plays the part of Fabric Loader and Minecraft for this mod on the stand-in
// in stubs/. It loads the mod's entrypoints from fabric.mod.json, prints its creative tabs through its lang
// file, places blocks, has a player break them, ticks the server and prints what came of it.
// Arguments: block id, how many to break, seed; e.g. luckyblock:lucky_block 20 7
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_1297;
import net.minecraft.class_1541;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class Host {
    private static JsonObject lang;

    public static void main(String[] args) throws Exception {
        if (args.length != 3) {
            System.err.println("usage: BLOCK_ID COUNT SEED, e.g. luckyblock:lucky_block 20 7");
            System.exit(2);
        }
        JsonObject mod = read("fabric.mod.json");
        String modId = mod.get("id").getAsString();
        for (Map.Entry<String, JsonElement> kind : mod.getAsJsonObject("entrypoints").entrySet()) {
            for (JsonElement name : kind.getValue().getAsJsonArray()) {
                // Only plain class names with a no-argument constructor work here; Fabric Loader
                // also takes entrypoint objects with an adapter, and references to static fields
                // or methods.
                Object entrypoint = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                // Every listed kind is run in the order the JSON lists them; Fabric Loader calls
                // client entrypoints only on the client, after the main ones, and datagen ones
                // only in a data generation run.
                switch (kind.getKey()) {
                    case "main" -> ((ModInitializer) entrypoint).onInitialize();
                    case "client" -> ((ClientModInitializer) entrypoint).onInitializeClient();
                    case "fabric-datagen" -> ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(new FabricDataGenerator());
                    // Fabric Loader leaves kinds it doesn't run itself for mods to query; here any
                    // such kind stops the run.
                    default -> throw new IllegalStateException("unknown entrypoint kind " + kind.getKey());
                }
                System.out.println("entrypoint " + kind.getKey() + ": called " + name.getAsString());
            }
        }
        lang = read("assets/" + modId + "/lang/en_us.json");

        class_7923.field_44687.method_40270().forEach(entry -> {
            class_1761 tab = entry.comp_349();
            class_2960 id = class_7923.field_44687.getId(tab);
            if (id.namespace().equals(modId)) {
                System.out.println("\ntab " + id + " \"" + name(tab.getDisplayName().key()) + "\", icon " + name(tab.getIcon().getItem()));
            } else {
                System.out.println("\nvanilla tab " + id + ", as the mod adds to it:");
            }
            tab.getEntries().forEach(stack -> System.out.println("  " + name(stack.getItem())));
        });

        String[] blockId = args[0].split(":", 2);
        class_2248 block = class_7923.field_41175.get(class_2960.method_60655(blockId[0], blockId[1]));
        if (block == null) throw new IllegalArgumentException("no block " + args[0]);
        MinecraftServer server = new MinecraftServer();
        class_3218 world = new class_3218(server, new class_5819(Long.parseLong(args[2])));
        class_1657 player = new class_1657(world);
        List<class_2338> placed = new ArrayList<>();
        for (int i = 0; i < Integer.parseInt(args[1]); i++) placed.add(new class_2338(i * 4, 64, 0));
        System.out.println("\nplaced " + placed.size() + " x " + args[0] + "; the player breaks each one");
        for (class_2338 pos : placed) {
            int entities = world.entities.size(), commands = server.method_3734().commands.size(), sounds = world.sounds.size(), particles = world.particles.size();
            block.method_9576(world, pos, block.getDefaultState(), player);
            System.out.println("break at " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260() + ":");
            counted(world.entities.subList(entities, world.entities.size()), Host::describe).forEach((what, n) -> System.out.println("  spawned " + n + " x " + what));
            server.method_3734().commands.subList(commands, server.method_3734().commands.size()).forEach(c -> System.out.println("  command " + c));
            world.sounds.subList(sounds, world.sounds.size()).forEach(s -> System.out.println("  sound " + s.id()));
            counted(world.particles.subList(particles, world.particles.size()), class_2394::name).forEach((what, n) -> System.out.println("  particles " + what + " x " + n));
        }

        List<class_1297> hovering = world.entities.stream().filter(e -> e instanceof class_1542 && e.hasNoGravity()).toList();
        int particles = world.particles.size();
        for (int tick = 0; tick < 100; tick++) server.tick();
        System.out.println("\nafter 100 server ticks: " + hovering.stream().filter(e -> !e.hasNoGravity()).count() + " of "
                + hovering.size() + " hovering drops have gravity back; " + (world.particles.size() - particles) + " particle calls drawn by animations");
    }

    private static JsonObject read(String resource) throws Exception {
        try (var reader = new InputStreamReader(Host.class.getClassLoader().getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static <T> Map<String, Long> counted(List<T> things, Function<T, String> describe) {
        return things.stream().collect(Collectors.groupingBy(describe, LinkedHashMap::new, Collectors.counting()));
    }

    private static String describe(class_1297 entity) {
        String type = entity.getType().toString();
        if (entity instanceof class_1542 drop) {
            class_1799 stack = drop.getStack();
            String enchanted = stack.getEnchantments().isEmpty() ? "" : ", " + stack.getEnchantments().size() + " enchantments";
            return type + " (" + stack.getCount() + " " + name(stack.getItem()) + enchanted + ", gravity " + (entity.hasNoGravity() ? "off)" : "on)");
        }
        return entity instanceof class_1541 tnt ? type + " (fuse " + tnt.getFuse() + ")" : type;
    }

    /** An item's name through the lang file: block items by their block's key, others by the item's. */
    private static String name(class_1792 item) {
        class_2960 id = class_7923.field_41178.getId(item);
        String key = (item instanceof class_1747 ? "block." : "item.") + id.namespace() + "." + id.path();
        return lang.has(key) ? name(key) + " [" + id + "]" : id.toString();
    }

    private static String name(String key) {
        return lang.has(key) ? lang.get(key).getAsString() : key;
    }
}
