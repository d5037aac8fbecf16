// Stand-in for the game's ItemConvertible, not the game: what item stacks and tab entries are made of.
package net.minecraft;

public interface class_1935 {
    class_1792 asItem();
}
