// Stand-in for the game's SpawnGroup, not the game.
package net.minecraft;

public enum class_1311 {
    MONSTER, CREATURE, field_17715
}
