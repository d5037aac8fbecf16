/*
 * Mod entry point: at initialization it sets up item groups, then items, then blocks, and it holds
 * the mod id and logger that the other classes share.
 */
package com.ki10;

import com.ki10.block.ModBlocks;
import com.ki10.item.ModItemGroups;
import com.ki10.item.ModItems;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LuckyBlock implements ModInitializer {
    public static final String MOD_ID = "luckyblock";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ModItemGroups.registerItemGroups();
        ModItems.registerModItems();
        ModBlocks.registerModBlock();
    }
}
