// Stand-in for the game's SoundEvents, not the game: the ones the mod plays.
package net.minecraft;

public class class_3417 {
    /**
     * Ids here are bare strings without the minecraft namespace that the game's sound identifiers
     * carry.
     */
    public static final class_3414 field_15195 = new class_3414("ui.toast.challenge_complete");
    public static final class_3414 field_15119 = new class_3414("block.enchantment_table.use");
    public static final class_3414 field_14865 = new class_3414("entity.lightning_bolt.thunder");
    public static final class_3414 field_14910 = new class_3414("entity.splash_potion.throw");
    public static final class_3414 field_15203 = new class_3414("entity.elder_guardian.curse");
    public static final class_3414 field_14792 = new class_3414("entity.wither.spawn");
    public static final class_3414 field_14917 = new class_3414("entity.firework_rocket.blast");
    public static final class_3414 field_26980 = new class_3414("block.amethyst_block.chime");
}
