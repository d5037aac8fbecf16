// Stand-in for the game's ToolMaterials, not the game: diamond and netherite.
package net.minecraft;

public enum class_1834 {
    field_8930, field_22033
}
