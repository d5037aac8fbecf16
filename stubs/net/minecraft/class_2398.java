// Stand-in for the game's ParticleTypes, not the game: the ones the mod spawns.
package net.minecraft;

public class class_2398 {
    public static final class_2394 field_11215 = new class_2394("enchant");
    public static final class_2394 field_50249 = new class_2394("ominous_spawning");
    public static final class_2394 field_23114 = new class_2394("soul");
    public static final class_2394 field_11205 = new class_2394("crit");
    public static final class_2394 field_11240 = new class_2394("flame");
    public static final class_2394 field_11248 = new class_2394("firework");
    public static final class_2394 field_11214 = new class_2394("portal");
}
