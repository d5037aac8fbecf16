// Stand-in for the game's ArmorMaterials, not the game: diamond and netherite.
package net.minecraft;

public enum class_1740 {
    field_7889, field_21977
}
