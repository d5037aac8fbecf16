// Stand-in for the game's Entity, not the game: it keeps what the mod sets on it and does not move.
package net.minecraft;

public class class_1297 {
    private final class_1299<?> type;
    private double x, y, z;
    private boolean noGravity;

    /**
     * The world is ignored here; the game's Entity keeps it.
     */
    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Sets the velocity; with no physics here, nothing moves. */
    public void method_18800(double vx, double vy, double vz) {
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    /** Removed from its world: nothing removes an entity here. */
    public boolean method_31481() {
        return false;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_1299<?> getType() {
        return type;
    }

    public boolean hasNoGravity() {
        return noGravity;
    }
}
