// Stand-in for the game's BlockSoundGroup, not the game.
package net.minecraft;

public record class_2498(String name) {
    public static final class_2498 field_27197 = new class_2498("amethyst_block");
}
