// Stand-in for the game's Block, not the game: onBreak (method_9576) does nothing of its own.
package net.minecraft;

public class class_2248 extends class_4970 implements class_1935 {
    private final class_2680 defaultState = new class_2680(this);
    class_1792 item;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
    }

    /** The game calls it when a player breaks the block. */
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        return state;
    }

    public class_2680 getDefaultState() {
        return defaultState;
    }

    @Override
    public class_1792 asItem() {
        return item;
    }
}
