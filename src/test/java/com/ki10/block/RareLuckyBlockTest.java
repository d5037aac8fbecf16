/*
 * Breaks the rare lucky block with scripted rolls and checks which items it lets through and how
 * it enchants the dropped stack. The second double sets the ring level. The ints after the item's
 * raw id script the enchantments and their levels, and the expected maps are keyed by the world's
 * enchantment registry order.
 */
package com.ki10.block;

import static com.ki10.TestWorld.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ki10.TestWorld;
import java.util.List;
import java.util.Map;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import org.junit.jupiter.api.Test;

class RareLuckyBlockTest {
    /**
     * The world must already hold its scripted rolls, since this breaks the block and reads the
     * first dropped stack.
     */
    private static Map<class_6880<class_1887>, Integer> enchantments(TestWorld w) {
        return w.breakBlock(ModBlocks.RARE_LUCKY_BLOCK).spawned(class_1542.class).get(0).getStack().getEnchantments();
    }

    private static List<class_6880<class_1887>> registered(TestWorld w) {
        // Every enchantment in the world's registry, in registry order; the expected maps index
        // into this list.
        return w.world.method_30349().method_30530(class_7924.field_41265).method_40270().map(e -> (class_6880<class_1887>) e).toList();
    }

    @Test
    void onlyRareOrEpicItemsAndDiamondOrNetheriteGearPassTheFilter() {
        class_1792 chestplate = class_7923.field_41178.get(class_2960.method_60655("minecraft", "diamond_chestplate"));
        // Each common item rolled first is passed over for the one after it: armor, a tool, a rare and an epic item.
        class_1792[][] rolls = {{class_1802.field_8695, chestplate}, {class_1802.field_8102, class_1802.field_22024},
                {class_1802.field_8477, class_1802.field_8547}, {class_1802.field_8687, class_1802.field_8367}};
        for (class_1792[] roll : rolls) {
            // A second double of 0.9 leaves the stack unenchanted, so only the filter is under
            // test.
            TestWorld w = new TestWorld(0.5, 0.9).ints(item(roll[0]), item(roll[1])).breakBlock(ModBlocks.RARE_LUCKY_BLOCK);
            // One entity only: the common item rolled first spawned nothing.
            assertEquals(1, w.world.entities.size());
            assertSame(roll[1], w.spawned(class_1542.class).get(0).getStack().getItem());
        }
    }

    @Test
    void theRingLevelSetsHowManyEnchantmentsEachStackGetsAndAtWhatLevel() {
        int trident = item(class_1802.field_8547);
        // At 0.9, no enchantments at all.
        assertEquals(Map.of(), enchantments(new TestWorld(0.5, 0.9).ints(trident)));

        // Ring 2: 2 + 1 enchantments, each from 1 to its max level (sharpness 5, efficiency 5, protection 4).
        TestWorld two = new TestWorld(0.5, 0.3).ints(trident, 1, 0, 4, 1, 0, 2, 3);
        List<class_6880<class_1887>> all = registered(two);
        assertEquals(Map.of(all.get(0), 5, all.get(1), 1, all.get(2), 4), enchantments(two));

        // Ring 4: 5 + 0 enchantments, each 3 to 5 levels above that.
        TestWorld four = new TestWorld(0.5, 0.05).ints(trident, 0, 0, 0, 0, 1, 4, 2, 2, 0, 0, 3, 0, 0, 4, 0, 0);
        all = registered(four);
        // Keyed against the same registry order, so a change in that order moves these
        // expectations.
        assertEquals(Map.of(all.get(0), 4, all.get(1), 10, all.get(2), 4, all.get(3), 4, all.get(4), 4), enchantments(four));
    }
}
