// Stand-in for the game's TntEntity, not the game.
package net.minecraft;

public class class_1541 extends class_1297 {
    /**
     * The fuse starts at 0 here; the game's TNT starts with a fuse of 80.
     */
    private int fuse;

    public class_1541(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public void method_6967(int ticks) {
        this.fuse = ticks;
    }

    public int getFuse() {
        return fuse;
    }
}
