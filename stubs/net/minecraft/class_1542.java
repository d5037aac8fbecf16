// Stand-in for the game's ItemEntity, not the game.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;
    private int pickupDelay;

    /**
     * The game's constructor also gives the entity a small random velocity drawn from the world's
     * random; this one only sets the position.
     */
    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(class_1299.ITEM, world);
        method_5808(x, y, z, 0.0f, 0.0f);
        this.stack = stack;
    }

    public void method_6982(int ticks) {
        this.pickupDelay = ticks;
    }

    public class_1799 getStack() {
        return stack;
    }

    public int getPickupDelay() {
        return pickupDelay;
    }
}
