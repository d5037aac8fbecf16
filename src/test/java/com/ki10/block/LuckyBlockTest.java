/*
 * Breaks the lucky block and the rare one in fresh TestWorlds whose random rolls are scripted, and
 * checks what each break hands out: sized item drops, mob spawns, server commands, TNT and a ring
 * particle animation. The doubles given to TestWorld answer the block's nextDouble calls and the
 * ints its nextInt calls, in order, before the seeded random takes over, so every test depends on
 * how many draws the block makes and in what order. The first test runs first because the size of
 * the first drop after loading depends on no larger drop having come before it.
 */
package com.ki10.block;

import static com.ki10.TestWorld.POS;
import static com.ki10.TestWorld.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ki10.TestWorld;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1541;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2398;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LuckyBlockTest {
    /**
     * Stack sizes of every item entity spawned so far, in spawn order.
     */
    private static List<Integer> counts(TestWorld w) {
        return w.spawned(class_1542.class).stream().map(e -> e.getStack().getCount()).toList();
    }

    @Test
    @Order(1)
    void itemDropsTakeTheirCountFromTheTierTableSplitByStackAndHover80Ticks() {
        // The first drop since loading is of one item: no larger drop came before it. Air is passed over.
        TestWorld one = new TestWorld(0.5, 0.5, 0.10).ints(item(class_1802.field_8162), item(class_1802.field_8477)).breakBlock(ModBlocks.LUCKY_BLOCK);
        class_1542 drop = one.spawned(class_1542.class).get(0);
        // The ints are raw ids in the item registry; the first one names air, so the expected drop
        // is the item named by the second.
        assertEquals(List.of(1), counts(one));
        assertSame(class_1802.field_8477, drop.getStack().getItem());
        // Every drop is expected to carry a 20-tick pickup delay.
        assertEquals(20, drop.getPickupDelay());
        // Gravity must still be off after 79 ticks and back on after the 80th, so the hover lasts
        // exactly 80 server ticks.
        one.tick(79);
        assertTrue(drop.hasNoGravity());
        one.tick(1);
        assertFalse(drop.hasNoGravity());

        // With a third double of 0.55, the same item comes as one stack of 4.
        assertEquals(List.of(4), counts(new TestWorld(0.5, 0.5, 0.55).ints(item(class_1802.field_8477)).breakBlock(ModBlocks.LUCKY_BLOCK)));

        // Registers an item with a maximum stack of 16, so that a large count has to be split.
        class_1792 sixteen = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("test", "sixteen"), new class_1792(new class_1792.class_1793().maxCount(16)));
        TestWorld split = new TestWorld(0.5, 0.5, 0.74).ints(item(sixteen)).breakBlock(ModBlocks.LUCKY_BLOCK);
        // A third double of 0.74 yields 64 of it, split into four stacks of 16, and every stack
        // hovers.
        assertEquals(List.of(16, 16, 16, 16), counts(split));
        assertTrue(split.spawned(class_1542.class).stream().allMatch(class_1297::hasNoGravity));
    }

    @Test
    void theMobRollSpawnsAMobAboveOrFallsBackToTheItemDrop() {
        class_2378<class_1299<?>> types = class_7923.field_41177;
        class_1299<?> zombie = types.get(class_2960.method_60655("minecraft", "zombie"));
        // The player and MISC types such as TNT are passed over.
        TestWorld mob = new TestWorld(0.5, 0.01).ints(types.getRawId(class_1299.field_6097), types.getRawId(class_1299.field_6063), types.getRawId(zombie)).breakBlock(ModBlocks.LUCKY_BLOCK);
        // Only the zombie: a mob that spawns comes with no item drop.
        assertEquals(1, mob.world.entities.size());
        class_1297 spawned = mob.world.entities.get(0);
        assertSame(zombie, spawned.getType());
        // Centred on the block and one block above it: 10.5, 65.0, -4.5 for POS 10, 64, -5.
        assertEquals(List.of(POS.method_10263() + 0.5, POS.method_10264() + 1.0, POS.method_10260() + 0.5), List.of(spawned.method_23317(), spawned.method_23318(), spawned.method_23321()));

        // A MONSTER type with no factory, so creating it gives null.
        class_1299<class_1297> makesNothing = class_2378.method_10230(types, class_2960.method_60655("test", "nothing"), new class_1299<>(null, class_1311.MONSTER));
        // When the spawn fails, the third double 0.10 and the next int go to an ordinary item
        // drop.
        TestWorld none = new TestWorld(0.5, 0.01, 0.10).ints(types.getRawId(makesNothing), item(class_1802.field_8477)).breakBlock(ModBlocks.LUCKY_BLOCK);
        // One entity: the dropped item, not the failed mob.
        assertEquals(1, none.world.entities.size());
        assertSame(class_1802.field_8477, none.spawned(class_1542.class).get(0).getStack().getItem());
    }

    @Test
    void eventsHandCommandsToTheServerOrSpawnTnt() {
        // A first double of 0.05 leads to the events; a second of 0.01 picks the anvil trap, which
        // is made only of server commands.
        TestWorld anvils = new TestWorld(0.05, 0.01).breakBlock(ModBlocks.LUCKY_BLOCK);
        assertEquals(26, anvils.commands().stream().filter(c -> c.startsWith("/setblock") && c.endsWith(" iron_bars replace")).count());
        assertEquals(2, anvils.commands().stream().filter(c -> c.startsWith("/summon falling_block") && c.contains("minecraft:anvil")).count());
        // The 26 iron bars setblocks plus the 2 falling anvils make up all 28 commands, and no
        // entity is spawned directly.
        assertEquals(28, anvils.commands().size());
        assertTrue(anvils.world.entities.isEmpty());

        // A third double of 0.01 picks the potion cloud, and the ints script its further choices;
        // the expected command pins weakness at amplifier 1 for 599 ticks, one block above POS.
        TestWorld cloud = new TestWorld(0.05, 0.5, 0.01).ints(6, 399, 1).breakBlock(ModBlocks.LUCKY_BLOCK);
        assertEquals(1, cloud.commands().size());
        // 1.21.1 reads effects only from the item component format, and a cloud effect needs its own duration.
        assertTrue(cloud.commands().get(0).startsWith("/summon area_effect_cloud 10 65 -5 {Radius:0.25f,Duration:599,potion_contents:{custom_effects:[{id:\"minecraft:weakness\",amplifier:1,duration:599,"));

        // With a third double of 0.5, the first int picks the event: here 0 gives the boss zombie
        // at POS itself, 1 the fireworks and 2 the TNT.
        TestWorld zombie = new TestWorld(0.05, 0.5, 0.5).ints(0).breakBlock(ModBlocks.LUCKY_BLOCK);
        assertEquals(1, zombie.commands().size());
        String boss = zombie.commands().get(0);
        assertTrue(boss.startsWith("/summon zombie 10 64 -5 {"));
        // Spot-checks the boss summon's data: maximum-amplifier poison, a fire aspect diamond
        // sword, a protection 5 helmet and a base armor of 50.
        assertTrue(boss.contains("active_effects:[{id:\"minecraft:poison\",duration:1000,amplifier:255,") && boss.contains("{id:diamond_sword,count:1,components:{enchantments:{levels:{fire_aspect:2,")
                && boss.contains("{id:diamond_helmet,count:1,components:{enchantments:{levels:{protection:5,") && boss.contains("attributes:[{id:\"generic.armor\",base:50.0f}"));

        TestWorld fireworks = new TestWorld(0.05, 0.5, 0.5).ints(1, 14, 34, 54, 5).breakBlock(ModBlocks.LUCKY_BLOCK);
        assertEquals(1, fireworks.commands().size());
        assertTrue(fireworks.commands().get(0).startsWith("/summon firework_rocket 10 65 -5 {"));
        Map<class_1792, Long> thrown = fireworks.spawned(class_1542.class).stream().collect(Collectors.groupingBy(e -> e.getStack().getItem(), Collectors.counting()));
        // The later ints script the amounts, and the map must match exactly how many items of each
        // kind were thrown.
        assertEquals(Map.of(class_1802.field_8477, 15L, class_1802.field_8695, 35L, class_1802.field_8687, 55L, class_1802.field_22020, 5L), thrown);

        TestWorld tnt = new TestWorld(0.05, 0.5, 0.5).ints(2).breakBlock(ModBlocks.LUCKY_BLOCK);
        assertEquals(7, tnt.world.entities.size());
        // Seven TNT entities and nothing else, each with an 80-tick fuse.
        assertEquals(List.of(80, 80, 80, 80, 80, 80, 80), tnt.spawned(class_1541.class).stream().map(class_1541::getFuse).toList());
    }

    @Test
    void aDropOfFourToEightDrawsItsRingsOnLaterTicksUntilTheAnimationEnds() {
        TestWorld w = new TestWorld(0.5, 0.5, 0.55).ints(item(class_1802.field_8477)).breakBlock(ModBlocks.LUCKY_BLOCK);
        // Counts only particles equal to the one vanilla type that the rings use.
        Function<TestWorld, Long> rings = t -> t.world.particles.stream().filter(class_2398.field_11215::equals).count();
        // Nothing is drawn on the tick of the break itself.
        assertEquals(0, rings.apply(w));
        w.tick(1);
        assertEquals(6, rings.apply(w));
        w.tick(15);
        // Six per drawn tick: 24 after 16 ticks is four draws, and none come by tick 36, so the
        // animation has ended.
        assertEquals(24, rings.apply(w));
        w.tick(20);
        assertEquals(24, rings.apply(w));
    }

    @Test
    void aBreakOnTheClientSideSpawnsPlaysAndHandsOnNothing() {
        for (class_2248 block : List.of(ModBlocks.LUCKY_BLOCK, ModBlocks.RARE_LUCKY_BLOCK)) {
            TestWorld client = new TestWorld(0.05, 0.01);
            // Marks the world as the client side, where a break must have no effect at all,
            // whatever the rolls script.
            client.world.field_9236 = true;
            client.breakBlock(block);
            assertTrue(client.world.entities.isEmpty() && client.world.sounds.isEmpty() && client.world.particles.isEmpty() && client.commands().isEmpty());
        }
    }
}
