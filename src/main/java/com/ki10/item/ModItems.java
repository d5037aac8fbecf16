/*
 * Registers two items with default settings, keyed by the mod id, when the class loads.
 * registerModItems also adds both items to an existing item group through Fabric's
 * entry-modification event.
 */
package com.ki10.item;

import com.ki10.LuckyBlock;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class ModItems {
    /**
     * These initializers run on first access to the class, so calling registerModItems is enough
     * to register both items.
     */
    public static final class_1792 LUCKY_BLOCK_FRAGMENT = registerItem("lucky_block_fragment", new class_1792(new class_1792.class_1793()));
    public static final class_1792 MATTER_PRODUCER = registerItem("matter_producer", new class_1792(new class_1792.class_1793()));

    private static class_1792 registerItem(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(LuckyBlock.MOD_ID, name), item);
    }

    public static void registerModItems() {
        LuckyBlock.LOGGER.info("Register mod items for " + LuckyBlock.MOD_ID);

        // The listener adds both items each time that group's entries are populated.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(fabricItemGroupEntries -> {
            fabricItemGroupEntries.method_45421(LUCKY_BLOCK_FRAGMENT);
            fabricItemGroupEntries.method_45421(MATTER_PRODUCER);
        });
    }
}
