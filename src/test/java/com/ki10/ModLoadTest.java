/*
 * Checks that loading the mod registers its creative tab, two items and two blocks under the
 * luckyblock namespace, each block with a plain block item. It also checks that the tab and two
 * vanilla tabs list the mod's entries in a fixed order. Each test first constructs a TestWorld,
 * which runs the mod's initializer on the first construction only, so either test may run first.
 */
package com.ki10;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ki10.block.ModBlocks;
import com.ki10.item.ModItemGroups;
import com.ki10.item.ModItems;
import java.util.List;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class ModLoadTest {
    private static class_2960 id(String path) {
        return class_2960.method_60655("luckyblock", path);
    }

    @Test
    void loadingRegistersTheTabTheItemsAndTheBlocksWithTheirItems() {
        // Built only so the mod gets loaded; the instance itself is not used.
        new TestWorld();
        assertSame(ModItemGroups.LUCKY_BLOCK_ITEMS, class_7923.field_44687.get(id("lucky_block_items")));
        assertSame(ModItems.LUCKY_BLOCK_FRAGMENT, class_7923.field_41178.get(id("lucky_block_fragment")));
        assertSame(ModItems.MATTER_PRODUCER, class_7923.field_41178.get(id("matter_producer")));
        for (String name : List.of("lucky_block", "rare_lucky_block")) {
            class_2248 block = class_7923.field_41175.get(id(name));
            class_1792 item = class_7923.field_41178.get(id(name));
            // Compares the exact class, so a subclass of the block item would fail here.
            assertSame(class_1747.class, item.getClass());
            // The block must hand back the very item registered under its own id, so the block
            // item is bound to its block.
            assertSame(item, block.asItem());
        }
        assertSame(ModBlocks.LUCKY_BLOCK, class_7923.field_41175.get(id("lucky_block")));
        assertSame(ModBlocks.RARE_LUCKY_BLOCK, class_7923.field_41175.get(id("rare_lucky_block")));
    }

    @Test
    void theModTabAndTheVanillaTabsHoldTheModsEntries() {
        new TestWorld();
        class_1761 tab = ModItemGroups.LUCKY_BLOCK_ITEMS;
        assertEquals("itemgroup.luckyblock.lucky_block_items", tab.getDisplayName().key());
        assertSame(ModBlocks.LUCKY_BLOCK.asItem(), tab.getIcon().getItem());
        // List equality also checks order: the two items first, then the two blocks' items.
        assertEquals(List.of(ModItems.LUCKY_BLOCK_FRAGMENT, ModItems.MATTER_PRODUCER, ModBlocks.LUCKY_BLOCK.asItem(), ModBlocks.RARE_LUCKY_BLOCK.asItem()), items(tab));
        // Each vanilla tab's whole list must match, so the mod adds its items to one tab, its
        // block items to the other, and nothing else to either.
        assertEquals(List.of(ModItems.LUCKY_BLOCK_FRAGMENT, ModItems.MATTER_PRODUCER), items(vanilla(class_7706.field_41062)));
        assertEquals(List.of(ModBlocks.LUCKY_BLOCK.asItem(), ModBlocks.RARE_LUCKY_BLOCK.asItem()), items(vanilla(class_7706.field_40197)));
    }

    private static class_1761 vanilla(class_5321<class_1761> key) {
        // The tab registry is queried by identifier, so the key is turned into its id first.
        return class_7923.field_44687.get(key.id());
    }

    private static List<class_1792> items(class_1761 tab) {
        // Counts are dropped, so the comparison is by item identity and order only.
        return tab.getEntries().stream().map(class_1799::getItem).toList();
    }
}
