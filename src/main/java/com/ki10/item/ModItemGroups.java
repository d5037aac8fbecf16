/*
 * Builds and registers the mod's item group as a static constant. The group has an icon supplier
 * and a fixed entry list, and it is created and registered when this class is first loaded.
 */
package com.ki10.item;

import com.ki10.LuckyBlock;
import com.ki10.block.ModBlocks;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItemGroups {
    /**
     * The icon stack is built through a supplier rather than directly, and the entries come out in
     * the order written: two items, then two blocks.
     */
    public static final class_1761 LUCKY_BLOCK_ITEMS = class_2378.method_10230(class_7923.field_44687,
            class_2960.method_60655(LuckyBlock.MOD_ID, "lucky_block_items"),
                    FabricItemGroup.builder().method_47320(() -> new class_1799(ModBlocks.LUCKY_BLOCK))
                            .method_47321(class_2561.method_43471("itemgroup.luckyblock.lucky_block_items"))
                            .method_47317((displayContext, entries) -> {
                                entries.method_45421(ModItems.LUCKY_BLOCK_FRAGMENT);
                                entries.method_45421(ModItems.MATTER_PRODUCER);

                                entries.method_45421(ModBlocks.LUCKY_BLOCK);
                                entries.method_45421(ModBlocks.RARE_LUCKY_BLOCK);
                            }).method_47324());

    /**
     * Calling this forces the class to load, which registers the group above; the body itself only
     * logs.
     */
    public static void registerItemGroups() {
        LuckyBlock.LOGGER.info("Registering Item Groups for " + LuckyBlock.MOD_ID);
    }
}
