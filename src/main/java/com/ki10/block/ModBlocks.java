/*
 * Registers two breakable blocks, each with an item form and a creative-tab entry, whose
 * overridden method_9576 runs extra server-side logic when a player triggers it. The plain block
 * draws a random outcome: a scripted event dispatched through server commands or direct entity
 * spawns, a random mob, or a random item dropped in a tier-sized amount. The rare block only drops
 * filtered items and may enchant them. Both share static helpers for sound and particle rings. A
 * single Fabric END_SERVER_TICK handler drives two shared queues: delayed ring animations and the
 * delayed reset of the method_5875 flag on dropped entities.
 */
package com.ki10.block;

import com.ki10.LuckyBlock;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1541;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1740;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1814;
import net.minecraft.class_1831;
import net.minecraft.class_1834;
import net.minecraft.class_1887;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModBlocks {

    // ================= Particle Animation System =================
    private static final List<ParticleAnimation> ACTIVE_ANIMATIONS = new CopyOnWriteArrayList<>();
    // Entities that had gravity temporarily disabled and should be reset after delay (ticks)
    private static final Map<class_1542, Integer> pendingNoGravityReset = new ConcurrentHashMap<>();
    /**
     * Guards ensureTickRegistered so the end-of-tick handler is added once; each further call
     * returns at once, so callers may invoke it freely before queueing work.
     */
    private static boolean tickRegistered = false;

    /**
     * Built during class initialization, after the two static collections above, because Java runs
     * static initializers in textual order. The block is given strength 1.6 and sound group
     * field_27197, and the anonymous subclass adds the break outcome logic.
     */
    public static final class_2248 LUCKY_BLOCK = registerBlock("lucky_block", new class_2248(class_4970.class_2251.method_9637()
            .method_9632(1.6f)
            .method_29292()
            .method_9626(class_2498.field_27197)
    ) {
        // Calls super first and returns its result on every path, early returns included, so the
        // extra outcomes never change what the base method reports.
        @Override
        public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
            // Führe die normale Abbau-Logik aus
            class_2680 result = super.method_9576(world, pos, state, player);
            // All extra work runs only when field_9236 is false, the branch in which the world is
            // cast to class_3218; without this guard the cast would be applied to any world.
            if (!world.field_9236) {
                class_3218 serverWorld = (class_3218) world;
                class_5819 random = serverWorld.field_9229;

                // 10% Chance auf ein Event
                if (random.method_43058() < 0.10) {
                    // The event replaces the normal drop entirely; returning here skips both the
                    // mob roll and the item roll.
                    runRandomEvent(serverWorld, pos, random);
                    return result;
                }

                // 5% Chance auf einen spawnenden Mob; falls kein Mob gefunden wird, normales Item-Spawnen
                double mobChance = 0.05;
                // The mob roll only happens after the 10% event roll fails, so a mob appears on
                // about 0.9 × 0.05 = 4.5% of breaks, and only if spawnRandomMob finds and spawns a
                // type.
                boolean mobSpawned = false;
                if (random.method_43058() < mobChance) {
                    mobSpawned = this.spawnRandomMob(serverWorld, pos);
                }
                // A failed mob spawn (no suitable type within 128 draws, or an exception) falls
                // back to the item drop, so the player still gets something.
                if (!mobSpawned) {
                    // === Tiered Seltenheit (restliche Wahrscheinlichkeit ergibt 1 Item) ===
                    // Häufigkeit: 25,25,12.5,6.25,3.125,1.5625,0.78125
                    double[] chances = {25.0, 25.0, 12.5, 6.25, 3.125, 1.5625, 0.78125};
                    // Tiers are matched by cumulative percentage: 25, 50, 62.5, 68.75, 71.875,
                    // 73.4375, 74.21875. For example, r = 60 first falls below 62.5 at index 2, so
                    // count = 4.
                    int[] counts = {1, 2, 4, 8, 16, 32, 64};
                    double r = random.method_43058() * 100.0; // Ergebnis in Prozent
                    // Any r at or above 74.21875 matches no tier and keeps this default of 1. That
                    // adds about 25.78% to the first tier, so one item drops about 50.78% of the
                    // time and 64 items about 0.78%.
                    int count = 1;
                    double cumulative = 0.0;
                    for (int i = 0; i < chances.length; i++) {
                        cumulative += chances[i];
                        if (r < cumulative) {
                            count = counts[i];
                            break;
                        }
                    }

                    // Wähle zufälliges Item aus Registry
                    class_1792 chosenItem = null;
                    final int MAX_ATTEMPTS = 128;
                    int attempts = 0;
                    // Samples up to 128 random registry entries. Empty or null results,
                    // field_8162, and items whose method_7882 is zero or less are rejected. The
                    // last check also keeps the stack-splitting loop below from dividing the count
                    // by a non-positive size.
                    while (attempts++ < MAX_ATTEMPTS) {
                        Optional<class_6880.class_6883<class_1792>> entry = class_7923.field_41178.method_10240(random);
                        if (entry == null || !entry.isPresent()) continue; // safety
                        class_1792 candidate = entry.get().comp_349();
                        if (candidate == null) continue;
                        if (candidate == class_1802.field_8162) continue;
                        if (candidate.method_7882() <= 0) continue;
                        // Akzeptiere das erste sinnvolle Item
                        chosenItem = candidate;
                        break;
                    }
                    // After 128 rejected draws the break yields nothing beyond the base result: no
                    // item, sound or particles, only a warning.
                    if (chosenItem == null) {
                        LuckyBlock.LOGGER.warn("LuckyBlock: Kein gültiges Item gefunden nach {} Versuchen.", MAX_ATTEMPTS);
                        return result;
                    }

                    // Stack-Aufteilung unter Beachtung maxCount
                    int maxStack = chosenItem.method_7882();
                    double baseX = pos.method_10263() + 0.5;
                    double baseY = pos.method_10264() + 0.5;
                    double baseZ = pos.method_10260() + 0.5;

                    // Splits the count into entities no larger than method_7882. For example, 64
                    // items with a limit of 16 give four entities of 16, and a limit of 1 gives 64
                    // single-item entities.
                    for (int remaining = count; remaining > 0; ) {
                        int stackSize = Math.min(remaining, maxStack);
                        class_1799 stack = new class_1799(chosenItem, stackSize);
                        class_1542 itemEntity = new class_1542(world, baseX, baseY + 0.5, baseZ, stack);
                        // Sets the method_5875 flag so the drops hover with a slight downward
                        // motion. The tick handler clears the flag again once the countdown
                        // registered below runs out.
                        itemEntity.method_5875(true);
                        // alle ganz leicht nach unten sinken lassen
                        itemEntity.method_18800(0, -0.02, 0);
                        // A value of 20 is passed to method_6982 on each spawned drop, and the
                        // rare block uses the same value for its drops.
                        itemEntity.method_6982(20);
                        serverWorld.method_8649(itemEntity);
                        // Registers an 80-tick countdown for this entity. The END_SERVER_TICK
                        // handler decrements it and, on reaching zero, calls method_5875(false) if
                        // method_31481 is false, then drops the entry.
                        pendingNoGravityReset.put(itemEntity, 80); // nach 80 Ticks Gravity wieder aktivieren
                        remaining -= stackSize;
                    }

                    // Optisches Feedback
                    // Sound + Partikelring
                    if (count >= 64) playSound(serverWorld, pos, class_3417.field_15195, 1.0f, 1.0f);
                    else playSound(serverWorld, pos, class_3417.field_15119, 1.0f, 1.0f);

                    // The particle effect scales with the drawn count. One or two items get one
                    // static 24-point ring. Up to eight get a 4-ring shrinking animation. Larger
                    // counts get two static rings plus a 3-ring animation using field_50249.
                    if (count <= 2) {
                        // Kleiner flacher Ring
                        spawnParticleCircle(serverWorld, class_2398.field_11215, baseX, baseY + 0.5, baseZ, 0.8, 24);
                    } else if (count <= 8) {
                        // Mittlere Ansammlung: nach-innen schrumpfende Ringe
                        spawnParticleShrinkAnimated(serverWorld, class_2398.field_11215, baseX, baseY + 0.5, baseZ, 1.0, 4, 6, 4);
                    } else {
                        // Hohe Seltenheit: mehrere konzentrische kontraktierende Ringe
                        spawnParticleCircle(serverWorld, class_2398.field_11215, baseX, baseY + 0.5, baseZ, 0.9, 28);
                        spawnParticleCircle(serverWorld, class_2398.field_11215, baseX, baseY + 0.5, baseZ, 1.4, 36);
                        // Auslöser für schrumpfende Animation
                        spawnParticleShrinkAnimated(serverWorld, class_2398.field_50249, baseX, baseY + 0.75, baseZ, 1.2, 3, 20, 3);
                    }
                }
            }
            return result;
        }

        // Hilfsmethode: spawnt einen zufälligen Mob, gibt true zurück wenn erfolgreich
        private boolean spawnRandomMob(class_3218 world, class_2338 pos) {
            // Samples up to 128 entity types from the registry and keeps the first whose
            // method_5891 group is non-null and not field_17715, and which is not field_6097. It
            // returns false when no type qualifies, creation returns null, or spawning throws,
            // which lets the caller fall back to the item drop.
            class_5819 random = world.field_9229;
            final int MAX_ENTITY_ATTEMPTS = 128;
            int attempts = 0;
            class_1299<?> chosenType = null;
            while (attempts++ < MAX_ENTITY_ATTEMPTS) {
                Optional<class_6880.class_6883<class_1299<?>>> maybe = class_7923.field_41177.method_10240(random);
                if (maybe == null || !maybe.isPresent()) continue;
                class_1299<?> candidate = maybe.get().comp_349();
                if (candidate == null) continue;
                class_1311 group = candidate.method_5891();
                // A null group or one of the two excluded values sends the loop back for another
                // draw, so the attempt budget is shared across all rejected types.
                if (group != null && group != class_1311.field_17715 && !candidate.equals(class_1299.field_6097)) {
                    chosenType = candidate;
                    break;
                }
            }
            if (chosenType != null) {
                try {
                    // method_5883 may return null for a type that cannot be built here, which
                    // counts as a failed spawn rather than an error.
                    class_1297 e = chosenType.method_5883(world);
                    if (e == null) return false;
                    double x = pos.method_10263() + 0.5;
                    double y = pos.method_10264() + 1.0;
                    double z = pos.method_10260() + 0.5;
                    // Places the mob one block above the broken block's centre with a random yaw
                    // in [0, 360) and zero pitch, then adds it to the world.
                    e.method_5808(x, y, z, world.field_9229.method_43057() * 360.0f, 0.0f);
                    world.method_8649(e);
                    // kleine Partikelwirkung beim Spawn
                    spawnParticleCircle(world, class_2398.field_23114, x, y, z, 0.8, 18);
                    playSound(world, pos, class_3417.field_14865, 0.8f, 1.0f);
                    return true;
                } catch (Exception ex) {
                    // Any failure during creation or spawning is logged and reported as false, so
                    // the caller still drops items.
                    LuckyBlock.LOGGER.warn("LuckyBlock: Fehler beim Spawnen eines Mobs: " + ex.getMessage());
                    return false;
                }
            }
            return false;
        }
    });

    /**
     * Rolls in priority order. Anvils happen with 2%; failing that, the potion cloud with 5% of
     * the remainder (about 4.9% overall); otherwise one of three events is picked uniformly, each
     * about 31% of event outcomes.
     */
    private static void runRandomEvent(class_3218 world, class_2338 pos, class_5819 random) {
        // Sehr seltenes Käfig-Amboss-Event (2%)
        if (random.method_43058() < 0.02) {
            runEventFallingAnvils(world, pos);
            return;
        }

        // 5% chance für Splash Potion-Cloud
        if (random.method_43058() < 0.05) {
            runEventSplashPotion(world, pos, random);
            return;
        }

        // Andernfalls normale Auswahl zwischen 0 (Zombie), 1 (Feuerwerk), 2 (TNT)
        switch (random.method_43048(3)) {
            // method_43048(3) yields 0, 1 or 2, so exactly one branch runs and the switch needs no
            // default.
            case 0:
                runEventZombieWithCommand(world, pos);
                break;
            case 1:
                runEventFireworks(world, pos, random);
                break;
            case 2:
                runEventTNT(world, pos, random);
                break;
        }
    }

    // Trankwolke mit zufälligem Effekt, Dauer und Stärke über dem Block
    private static void runEventSplashPotion(class_3218 world, class_2338 pos, class_5819 random) {
        // One of seven effect ids is chosen uniformly; each is prefixed with the minecraft
        // namespace inside the command.
        String[] effects = {"speed", "strength", "jump_boost", "regeneration", "fire_resistance", "invisibility", "weakness"};
        String effectId = effects[random.method_43048(effects.length)];
        // Duration ranges 200 to 599 ticks, and the amplifier is 0 or 1.
        int duration = 200 + random.method_43048(400);
        int amplifier = 0 + random.method_43048(2);
        // The %4$d specifier reuses the fourth argument (duration), so the effect lasts as long as
        // the cloud. Coordinates are the integer block position, one block up.
        String command = String.format("/summon area_effect_cloud %d %d %d {Radius:0.25f,Duration:%d,potion_contents:{custom_effects:[{id:\"minecraft:%s\",amplifier:%d,duration:%4$d,show_particles:1b}]}}",
                pos.method_10263(),
                pos.method_10264() + 1,
                pos.method_10260(),
                duration,
                effectId,
                amplifier);
        try {
            // Runs the command through method_3734 with the source from method_9217. Failures are
            // only printed, so the sound below plays whether or not the cloud appeared.
            world.method_8503().method_3734().method_44252(
                    world.method_8503().method_3739().method_9217(), command);
        } catch (Exception e) {
            e.printStackTrace();
        }
        playSound(world, pos, class_3417.field_14910, 1.0f, 1.0f);
    }

    // === Seltenes Event: Fallende Ambosse in einem Käfig ===
    private static void runEventFallingAnvils(class_3218 world, class_2338 pos) {
        // Käfig erstellen: iron_bars rund um den Block, 3 Blöcke hoch
        int cageHeight = 3;
        // Scans a 3×3 column from one to three blocks above. Outer cells are set on every layer,
        // and the centre is also set on the bottom and top layers. That is 9 + 8 + 9 = 26 setblock
        // commands, each run and caught separately so one failure does not stop the rest.
        for (int x = -1; x <= 1; x++) {
            for (int y = 1; y <= cageHeight; y++) {
                for (int z = -1; z <= 1; z++) {
                    // Außenwände sowie die unterste und oberste Schicht komplett
                    if (Math.abs(x) == 1 || Math.abs(z) == 1 || y == 1 || y == cageHeight) {
                        String command = String.format("/setblock %d %d %d iron_bars replace",
                                pos.method_10263() + x,
                                pos.method_10264() + y,
                                pos.method_10260() + z);
                        try {
                            world.method_8503().method_3734().method_44252(
                                    world.method_8503().method_3739().method_9217(), command);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // Fallende Ambosse an zwei Positionen
        String[] offsets = {"-1", "1"};
        // Summons two falling anvils 20 blocks up, one at x − 1 and one at x + 1, on the block's
        // z. The offsets are stored as strings and parsed back to integers.
        for (String dx : offsets) {
            String command = String.format("/summon falling_block %d %d %d {BlockState:{Name:\"minecraft:anvil\"},Time:1}",
                    pos.method_10263() + Integer.parseInt(dx),
                    pos.method_10264() + 20,
                    pos.method_10260());
            try {
                world.method_8503().method_3734().method_44252(
                        world.method_8503().method_3739().method_9217(), command);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Optische Effekte: Partikelketten
        playSound(world, pos, class_3417.field_15203, 1.0f, 1.0f);
        // The sound and particle ring are issued right after the commands, so they play at once
        // rather than when the anvils land.
        spawnParticleCircle(world, class_2398.field_11205, pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, 1.2, 20);
    }

    /**
     * Spawns seven entities from the same point one block above the centre: one with zero velocity
     * and six thrown outward.
     */
    private static void runEventTNT(class_3218 world, class_2338 pos, class_5819 random) {
        // TNT-Explosion: einen zentralen TNT + einige weitere um ihn herum
        spawnTNT(world, pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, 0.0, 0.0, 0.0);

        // 6 zusätzliche TNT mit leicht zufälliger Geschwindigkeit
        for (int i = 0; i < 6; i++) {
            // Horizontal velocity components fall in [-0.25, 0.25) and vertical in [0.3, 0.5),
            // giving a small upward scatter.
            double dx = (random.method_43058() - 0.5) * 0.5;
            double dz = (random.method_43058() - 0.5) * 0.5;
            double dy = 0.3 + random.method_43058() * 0.2;
            spawnTNT(world, pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, dx, dy, dz);
        }
    }

    // Hilfsfunktion zum Spawnen eines TNT-Entities mit Geschwindigkeit
    private static void spawnTNT(class_3218 world, double x, double y, double z, double vx, double vy, double vz) {
        // Creates a field_6063 entity, positions and launches it, and sets a fuse of 80 only when
        // it is a class_1541. Creation returning null spawns nothing, and exceptions are logged
        // rather than propagated.
        try {
            class_1297 tnt = class_1299.field_6063.method_5883(world);
            if (tnt != null) {
                tnt.method_5808(x, y, z, 0.0f, 0.0f);
                tnt.method_18800(vx, vy, vz);
                // Set fuse to 80 ticks
                if (tnt instanceof class_1541 tntEntity) {
                    // The fuse is set before method_8649 adds the entity, so it starts with 80
                    // ticks as soon as it exists in the world.
                    tntEntity.method_6967(80); // fuse in ticks
                }
                world.method_8649(tnt);
            }
        } catch (Exception e) {
            LuckyBlock.LOGGER.warn("Fehler beim TNT-Spawn: " + e.getMessage());
        }
    }

    /**
     * Builds one summon command for a zombie with custom name, health, effects, equipment, drop
     * chances and attributes, then adds particles and a sound. Any exception, including one from
     * command dispatch, is logged and ends the event without the effects that follow it.
     */
    private static void runEventZombieWithCommand(class_3218 world, class_2338 pos) {
     // Spawne starken Zombie mit Diamant-Rüstung
    try {
        // Unlike the other summons, the zombie appears at the block's own coordinates rather than
        // one block up. The only format arguments are the three coordinates; the rest is a fixed
        // text.
        String command = String.format(
                "/summon zombie %d %d %d {" +
                "CanBreakDoors:1b," +
                "CustomName:'[{\"text\":\"Zombie Boss\"}]'," +
                "Health:50.0f," +
                "CanPickUpLoot:1b," +
                "Motion:[0.0d,0.1d,0.0d]," +
                "active_effects:[" +
                    "{id:\"minecraft:poison\",duration:1000,amplifier:255,show_particles:0b}," +
                    "{id:\"minecraft:slowness\",duration:120,amplifier:255,show_particles:0b}" +
                "]," +
                "HandItems:[" +
                    "{id:diamond_sword,count:1,components:{enchantments:{levels:{" +
                        "fire_aspect:2," +
                        "knockback:2," +
                        "sharpness:5," +
                        "unbreaking:3" +
                    "}}}} " +
                    ",{}" +
                "]," +
                "HandDropChances:[0.8f,0.0f]," +
                "ArmorItems:[" +
                    "{id:diamond_boots,count:1,components:{enchantments:{levels:{" +
                        "protection:5,thorns:1,unbreaking:3" +
                    "}}}}," +
                    "{id:diamond_leggings,count:1,components:{enchantments:{levels:{" +
                        "protection:5,thorns:1,unbreaking:3" +
                    "}}}}," +
                    "{id:diamond_chestplate,count:1,components:{enchantments:{levels:{" +
                        "protection:5,thorns:1,unbreaking:3" +
                    "}}}}," +
                    "{id:diamond_helmet,count:1,components:{enchantments:{levels:{" +
                        "protection:5,thorns:1,unbreaking:3" +
                    "}}}}" +
                "]," +
                "ArmorDropChances:[0.8f,0.8f,0.8f,0.8f]," +
                "attributes:[" +
                    "{id:\"generic.armor\",base:50.0f}," +
                    "{id:\"generic.max_health\",base:50.0f}" +
                "]" +
            "}",
            pos.method_10263(), pos.method_10264(), pos.method_10260()
        );

        // Particles and sound come only after a successful dispatch, since an exception here jumps
        // straight to the catch block.
        world.method_8503().method_3734().method_44252(world.method_8503().method_3739().method_9217(), command);
        world.method_14199(class_2398.field_11240, pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, 40, 0.5, 1.0, 0.5, 0.05);
        playSound(world, pos, class_3417.field_14792, 1.0f, 1.0f);
    } catch (Exception e) {
        LuckyBlock.LOGGER.warn("Fehler bei runEventZombieWithCommand: " + e.getMessage());
    }
    }

    /**
     * Summons one firework entity above the block, then throws loose items. All of it shares one
     * try block, so a failure stops the remaining throws.
     */
    private static void runEventFireworks(class_3218 world, class_2338 pos, class_5819 random) {
   // Erzeuge ein Feuerwerksentity per summon-Befehl
    try {
        // Only the three coordinates are formatted in. The firework data, including colour lists
        // written as integer arrays, is a fixed literal.
        String command = String.format(
            "/summon firework_rocket %d %d %d {LifeTime:15,FireworksItem:{id:\"firework_rocket\",count:1,components:{fireworks:{flight_duration:1,explosions:[{shape:\"small_ball\",has_twinkle:0,has_trail:1,colors:[I;11743532,4312372,14602026,6719955],fade_colors:[I;11743532,14602026,6719955,12801229]}]}}}}",
            pos.method_10263(), pos.method_10264() + 1, pos.method_10260()
        );
        world.method_8503().method_3734().method_44252(world.method_8503().method_3739().method_9217(), command);

        // Partikel + Sound
        world.method_14199(class_2398.field_11248, pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, 50, 0.7, 1.0, 0.7, 0.1);
        playSound(world, pos, class_3417.field_14917, 1.0f, 1.2f);

        // Streue Items heraus
        throwItems(world, pos, class_1802.field_8477, 1 + random.method_43048(15), random);
        throwItems(world, pos, class_1802.field_8695, 1 + random.method_43048(35), random);
        throwItems(world, pos, class_1802.field_8687, 1 + random.method_43048(55), random);
        // The first three throws always produce at least one item (1–15, 1–35 and 1–55). This one
        // draws 0–5, and zero is skipped so no empty throw is attempted.
        int netherite = random.method_43048(6);
        if (netherite > 0) {
            throwItems(world, pos, class_1802.field_22020, netherite, random);
        }
    } catch (Exception e) {
        LuckyBlock.LOGGER.warn("Fehler bei runEventFireworks: " + e.getMessage());
    }
    }

    /**
     * Spawns one entity per item rather than one stack, so count 55 produces 55 separate entities
     * at the centre of the block one level up.
     */
    private static void throwItems(class_3218 world, class_2338 pos, class_1792 item, int count, class_5819 random) {
        for (int i = 0; i < count; i++) {
            class_1799 stack = new class_1799(item);
            class_1542 dropped = new class_1542(world,
                    pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5, stack);
            // Each entity gets its own random velocity: horizontal in [-0.25, 0.25) and vertical
            // in [0.3, 0.8), which sprays the items upward.
            double dx = (random.method_43058() - 0.5) * 0.5;
            double dy = 0.3 + random.method_43058() * 0.5;
            double dz = (random.method_43058() - 0.5) * 0.5;
            dropped.method_18800(dx, dy, dz);
            world.method_8649(dropped);
        }
    }

    /**
     * Plays a field_15245-category sound at the position with no excluded player. Exceptions are
     * swallowed so a sound failure never interrupts a drop or an event.
     */
    private static void playSound(class_3218 world, class_2338 pos, class_3414 sound, float volume, float pitch) {
        try {
            world.method_8396(null, pos, sound, class_3419.field_15245, volume, pitch);
        } catch (Exception ignored) {
        }
    }

    // Spawnt eine kreisförmige Partikelkette.
    private static void spawnParticleCircle(class_3218 world, class_2394 particle, double cx, double cy, double cz, double radius, int points) {
        // Spawns one particle per point, evenly spaced around a horizontal circle at height cy,
        // with zero spread and speed so each stays on the ring.
        for (int i = 0; i < points; i++) {
            // For 24 points the step is 2π/24, one particle every 15 degrees; i = 6 gives π/2,
            // placing it at cz + radius.
            double angle = (Math.PI * 2 * i) / points;
            double x = cx + Math.cos(angle) * radius;
            double z = cz + Math.sin(angle) * radius;
            try {
                world.method_14199(particle, x, cy, z, 1, 0.0, 0.0, 0.0, 0.0);
            } catch (Exception ignored) {
            }
        }
    }

    // Erzeugt eine einfache Animation: mehrere Ringe die sich verengen.
    private static void spawnParticleShrinkAnimated(class_3218 world, class_2394 particle, double cx, double cy, double cz, double startRadius, int rings, int pointsPerRing, int ticksPerRing) {
        // Queues the animation for the tick handler instead of drawing it now. Calling
        // ensureTickRegistered here makes the animation play even if registerModBlock has not yet
        // added the handler.
        ACTIVE_ANIMATIONS.add(new ParticleAnimation(world, particle, cx, cy, cz, startRadius, rings, pointsPerRing, ticksPerRing));
        ensureTickRegistered();
    }

    /**
     * Adds one END_SERVER_TICK handler that advances every queued animation and counts down every
     * pending gravity reset once per server tick.
     */
    private static void ensureTickRegistered() {
        if (tickRegistered) return;
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // The list's iterator works on a snapshot, so removing a finished animation inside the
            // loop neither throws nor skips later entries.
            Iterator<ParticleAnimation> it = ACTIVE_ANIMATIONS.iterator();
            while (it.hasNext()) {
                var anim = it.next();
                if (anim.tick()) ACTIVE_ANIMATIONS.remove(anim);
            }
            // Process pending gravity re-enables
            Iterator<Map.Entry<class_1542, Integer>> itemIt = pendingNoGravityReset.entrySet().iterator();
            // The map's entry iterator supports both remove and setValue, so entries are
            // decremented and expired in one pass.
            while (itemIt.hasNext()) {
                var entry = itemIt.next();
                class_1542 entity = entry.getKey();
                // An entry put with 80 is stored as 79 after the first tick and reaches 0 on the
                // 80th, when the flag is reset.
                int ticks = entry.getValue() - 1;
                if (ticks <= 0) {
                    // Re-enable gravity if the entity still exists
                    try {
                        if (!entity.method_31481()) entity.method_5875(false);
                    } catch (Exception ignored) {}
                    // The entry is removed whether or not the reset succeeded, so an entity that
                    // no longer exists is not retried.
                    itemIt.remove();
                } else {
                    entry.setValue(ticks);
                }
            }
        });
        tickRegistered = true;
    }

    /**
     * Stores one shrinking ring animation: a fixed number of rings drawn at fixed intervals, each
     * smaller and slightly higher than the last.
     */
    private static class ParticleAnimation {
        private final class_3218 world;
        private final class_2394 particle;
        private final double cx, cy, cz;
        private final double startRadius;
        private final int rings;
        private final int pointsPerRing;
        private final int ticksPerRing;
        /**
         * Counts calls to tick(); a ring is drawn whenever it is a multiple of ticksPerRing.
         */
        private int tick = 0;

        ParticleAnimation(class_3218 world, class_2394 particle, double cx, double cy, double cz, double startRadius, int rings, int pointsPerRing, int ticksPerRing) {
            this.world = world;
            this.particle = particle;
            this.cx = cx;
            this.cy = cy;
            this.cz = cz;
            this.startRadius = startRadius;
            // The constructor clamps its inputs: at least one ring, four points and one tick per
            // ring. This keeps the total length positive and the modulo below from dividing by
            // zero.
            this.rings = Math.max(1, rings);
            this.pointsPerRing = Math.max(4, pointsPerRing);
            this.ticksPerRing = Math.max(1, ticksPerRing);
        }

        /**
         * Returns true once the animation is finished so the handler removes it. The check before
         * drawing stops an already-finished instance from drawing again.
         */
        boolean tick() {
            int totalTicks = rings * ticksPerRing;
            if (tick >= totalTicks) return true;
            if (tick % ticksPerRing == 0) {
                int ringIndex = tick / ticksPerRing; // 0..rings-1
                // t runs from 0 at the first ring to 1 at the last. With rings = 4 it steps
                // through 0, 1/3, 2/3 and 1, so a start radius of 1.0 gives 1.0, 0.833, 0.667 and
                // 0.5. With one ring the divisor is clamped to 1, so t is 0.
                double t = (double) ringIndex / Math.max(1, rings - 1);
                double radius = startRadius * (1.0 - 0.5 * t); // schrumpft bis 50%
                double y = cy + 0.15 * ringIndex; // leichte Steigung nach oben
                // Each ring has two fewer points than the one before, with a floor of 6. For 3
                // rings of 20 that is 20, 18 and 16 points at radii 1.2, 0.9 and 0.6, over 9 ticks
                // in total.
                spawnParticleCircle(world, particle, cx, y, cz, radius, Math.max(6, pointsPerRing - ringIndex * 2));
            }
            tick++;
            // Reports completion on the call that draws the last tick, so the animation leaves the
            // list immediately rather than one tick later.
            return tick >= totalTicks;
        }
    }

    // Seltener 'rare_lucky_block' mit eigenem Verhalten
    public static final class_2248 RARE_LUCKY_BLOCK = registerBlock("rare_lucky_block", new class_2248(class_4970.class_2251.method_9637()
            .method_9632(1.6f)
            .method_29292()
            .method_9626(class_2498.field_27197)
    ) {
        // Same pattern as the plain block: super runs first and its result is returned, and only
        // the non-client branch spawns drops. This block has no events or mobs.
        @Override
        public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
            class_2680 result = super.method_9576(world, pos, state, player);
            if (!world.field_9236) {
                class_3218 serverWorld = (class_3218) world;
                class_5819 random = serverWorld.field_9229;

                // Spawn only rare items
                spawnRareItemsOnly(serverWorld, pos, random);
            }
            return result;
        }

        // Picks a count, finds one item that passes a rarity or equipment filter, rolls an
        // enchantment level 0–4 once, and spawns the count in stacks enchanted by that level.
        // Feedback sounds and rings follow the same thresholds as the plain block.
        private void spawnRareItemsOnly(class_3218 world, class_2338 pos, class_5819 random) {
            // Spawn only rare items (rare/epic rarity, or diamond/netherite equipment).
            // Use tiered rarity for counts (rarer => higher count)
            double[] chances = {75.0, 10.0, 5.0, 2.0, 1.0, 0.8, 0.3};
            // Cumulative tiers are 75, 85, 90, 92, 93, 93.8 and 94.1. The leftover 5.9% keeps
            // count 1, so one item drops about 80.9% of the time and 64 items 0.3%.
            int[] counts = {1,2,4,8,16,32,64};
            double r = random.method_43058() * 100.0;
            int count = 1;
            double cumulative = 0.0;
            for (int i = 0; i < chances.length; i++) {
                cumulative += chances[i];
                if (r < cumulative) { count = counts[i]; break; }
            }

            // try to find a rare item by sampling registry
            class_1792 chosenItem = null;
            final int MAX_RANDOM_ATTEMPTS = 256;
            int attempts = 0;
            // Samples up to 256 entries with the same basic rejections as the plain block, then
            // accepts only items that pass the rarity or material test below.
            while (attempts++ < MAX_RANDOM_ATTEMPTS) {
                Optional<class_6880.class_6883<class_1792>> entry = class_7923.field_41178.method_10240(random);
                if (entry == null || !entry.isPresent()) continue;
                class_1792 candidate = entry.get().comp_349();
                if (candidate == null) continue;
                if (candidate == class_1802.field_8162) continue;
                if (candidate.method_7882() <= 0) continue;

                // accept if item has vanilla rarity EPIC/RARE or is diamond/netherite equipment
                class_1799 candidateStack = new class_1799(candidate);
                // Rarity is read from a fresh one-item stack, so the test uses the item's default
                // stack rather than any later enchanted form.
                class_1814 rar = candidateStack.method_7932();
                boolean isDiamondOrNetheriteEquipment = false;
                // Armor is checked against two class_1740 materials and tools against two
                // class_1834 materials; items of any other kind rely on rarity alone.
                if (candidate instanceof class_1738 armor) {
                    var mat = armor.method_7686();
                    if (mat == class_1740.field_7889 || mat == class_1740.field_21977) isDiamondOrNetheriteEquipment = true;
                } else if (candidate instanceof class_1831 tool) {
                    var mat = tool.method_8022();
                    if (mat == class_1834.field_8930 || mat == class_1834.field_22033) isDiamondOrNetheriteEquipment = true;
                }

                // Accepts an item whose rarity is field_8903 or field_8904, or one that matched
                // the material test.
                if (rar == class_1814.field_8903 || rar == class_1814.field_8904 || isDiamondOrNetheriteEquipment) {
                    chosenItem = candidate;
                    break;
                }
            }
            if (chosenItem == null) {
                // fallback: try a few common rare items
                class_1792[] fallback = new class_1792[]{
                        class_1802.field_8367, class_1802.field_8477, class_1802.field_22020,
                        class_1802.field_8802, class_1802.field_22022,
                        class_1802.field_8377, class_1802.field_22024,
                        class_1802.field_8556, class_1802.field_22025,
                        class_1802.field_8250, class_1802.field_22023,
                        class_1802.field_8527, class_1802.field_22026,
                        class_1802.field_8833, class_1802.field_8547,
                        class_1802.field_8399, class_1802.field_8102,
                        class_1802.field_8603, class_1802.field_22018
                };
                // Takes the first non-null entry of the fallback array, and field_8477 is used if
                // none is found.
                for (var f : fallback) if (f != null) { chosenItem = f; break; }
            }
            if (chosenItem == null) chosenItem = class_1802.field_8477;

            // Enchant at spawn depending on a random ring level (0..4)
            double ringChance = random.method_43058();
            int ringCount = 0;
            // Thresholds on one draw give level 4 at 10%, 3 at 15%, 2 at 25%, 1 at 30% and 0 at
            // the remaining 20%. The level is drawn once, so every stack from this break shares
            // it.
            if (ringChance < 0.10) ringCount = 4; else if (ringChance < 0.25) ringCount = 3; else if (ringChance < 0.50) ringCount = 2; else if (ringChance < 0.80) ringCount = 1;

            int maxStack = chosenItem.method_7882();
            double baseX = pos.method_10263() + 0.5;
            double baseY = pos.method_10264() + 0.5;
            double baseZ = pos.method_10260() + 0.5;

            // Splits the count by method_7882 as in the plain block; each stack gets its own
            // enchantment rolls.
            for (int remaining = count; remaining > 0; ) {
                int stackSize = Math.min(remaining, maxStack);
                class_1799 stack = new class_1799(chosenItem, stackSize);

                // apply enchantments if ringCount>0
                if (ringCount > 0) {
                    // Enchantment counts are 1 for level 1, 2–5 for level 2, and 5–10 for levels 3
                    // and 4. For example, level 2 draws 2 + method_43048(4).
                    int minEnchants = 1;
                    int maxEnchants = 1;
                    switch (ringCount) {
                        case 1 -> { minEnchants = 1; maxEnchants = 1; }
                        case 2 -> { minEnchants = 2; maxEnchants = 5; }
                        case 3 -> { minEnchants = 5; maxEnchants = 10; }
                        case 4 -> { minEnchants = 5; maxEnchants = 10; }
                    }
                    int enchantNum = minEnchants + random.method_43048(maxEnchants - minEnchants + 1);
                    // pick random enchantments from registry with random levels
                    for (int i = 0; i < enchantNum; i++) {
                        // Builds the list of registered enchantments from the world's registry and
                        // picks one uniformly. Picks are made with replacement, so the same entry
                        // can be chosen more than once for a stack.
                        List<class_6880<class_1887>> possibleEnchants = world.method_30349()
                                .method_30530(class_7924.field_41265)
                                .method_40270()
                                .collect(Collectors.toList());
                        // An empty registry ends enchanting for this stack, and the stack is still
                        // spawned.
                        if (possibleEnchants.isEmpty()) break;
                        class_6880<class_1887> chosen = possibleEnchants.get(random.method_43048(possibleEnchants.size()));
                        // The level is drawn as 1 up to method_8183 of the chosen entry. At level
                        // 4 a further 3–5 is added, so an entry whose method_8183 is 5 can reach
                        // level 10.
                        int lvl = 1 + random.method_43048(chosen.comp_349().method_8183());
                        // higher levels for the highest ring
                        if (ringCount == 4) lvl += 3 + random.method_43048(3);
                        stack.method_7978(chosen, lvl);
                    }
                }

                // Spawned the same way as the plain block's drops, including the 80-tick countdown
                // that clears the method_5875 flag.
                class_1542 itemEntity = new class_1542(world, baseX, baseY + 0.5, baseZ, stack);
                itemEntity.method_5875(true);
                itemEntity.method_18800(0, -0.02, 0);
                itemEntity.method_6982(20);
                world.method_8649(itemEntity);
                pendingNoGravityReset.put(itemEntity, 80);
                // if enchanted, spawn particle rings around item for each ring level
                if (ringCount > 0) {
                    // Draws one ring per enchantment level around the spawned entity, with radius
                    // growing by 0.3 from 1.1; level 3 gives rings of 1.1, 1.4 and 1.7. Level 4
                    // uses field_11214 instead of field_11215, and a sound plays for each ring.
                    for (int i = 0; i < ringCount; i++) {
                        var particle = ringCount == 4 ? class_2398.field_11214 : class_2398.field_11215;
                        spawnParticleCircle(world, particle, itemEntity.method_23317(), itemEntity.method_23318() + 0.9, itemEntity.method_23321(), 1.1 + i*0.3, 36);
                        playSound(world, class_2338.method_49637(itemEntity.method_23317(), itemEntity.method_23318(), itemEntity.method_23321()), class_3417.field_26980, 0.9f, 1.0f);
                    }
                }

                remaining -= stackSize;
            }

            // particle/sound feedback like in LUCKY_BLOCK
            if (count >= 64) playSound(world, pos, class_3417.field_15195, 1.0f, 1.0f);
            else playSound(world, pos, class_3417.field_15119, 1.0f, 1.0f);

            // The same thresholds as the plain block. With this tier table most breaks give count
            // 1 and so the single static ring.
            if (count <= 2) {
                spawnParticleCircle(world, class_2398.field_11215, baseX, baseY + 0.5, baseZ, 0.8, 24);
            } else if (count <= 8) {
                spawnParticleShrinkAnimated(world, class_2398.field_11215, baseX, baseY + 0.5, baseZ, 1.0, 4, 6, 4);
            } else {
                spawnParticleCircle(world, class_2398.field_11215, baseX, baseY + 0.5, baseZ, 0.9, 28);
                spawnParticleCircle(world, class_2398.field_11215, baseX, baseY + 0.5, baseZ, 1.4, 36);
                spawnParticleShrinkAnimated(world, class_2398.field_50249, baseX, baseY + 0.75, baseZ, 1.2, 3, 20, 3);
            }
        }
    });

    /**
     * Registers the block item before the block, both under the same id in the LuckyBlock.MOD_ID
     * namespace, and returns the block from the block registry call so the static field holds it.
     */
    private static class_2248 registerBlock(String name, class_2248 block) {
        registerBlockItem(name, block);
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655(LuckyBlock.MOD_ID, name), block);
    }

    /**
     * Wraps the block in a class_1747 with default item settings and registers it in the item
     * registry under the block's name.
     */
    private static void registerBlockItem(String name, class_2248 block) {
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(LuckyBlock.MOD_ID, name),
                new class_1747(block, new class_1792.class_1793()));
    }

    /**
     * Calling this static method triggers class initialization, which is when the static block
     * fields are built and registered, and then adds both blocks to the class_7706.field_40197
     * tab.
     */
    public static void registerModBlock() {
        LuckyBlock.LOGGER.info("Register mod blocks for " + LuckyBlock.MOD_ID);
        // The tick handler gives hovering drops their gravity back, so it runs from the start.
        ensureTickRegistered();
        // Each registration adds a separate listener to the same tab event; the two entries appear
        // in the order they are registered.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register((fabricItemGroupEntries -> fabricItemGroupEntries.method_45421(LUCKY_BLOCK)));
        // Register rare lucky block as well
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register((fabricItemGroupEntries -> fabricItemGroupEntries.method_45421(RARE_LUCKY_BLOCK)));
    }
}
