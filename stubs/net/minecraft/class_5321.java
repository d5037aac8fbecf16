// Stand-in for the game's RegistryKey, not the game: the id of a registry or of one of its entries.
package net.minecraft;

public record class_5321<T>(class_2960 id) {
}
