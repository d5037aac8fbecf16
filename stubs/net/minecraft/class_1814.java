// Stand-in for the game's Rarity, not the game: common, rare and epic.
package net.minecraft;

/**
 * No uncommon rarity here, unlike the game.
 */
public enum class_1814 {
    COMMON, field_8903, field_8904
}
