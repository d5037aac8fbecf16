// Stand-in for the game's PlayerEntity, not the game.
package net.minecraft;

public class class_1657 extends class_1297 {
    public class_1657(class_1937 world) {
        super(class_1299.field_6097, world);
    }
}
