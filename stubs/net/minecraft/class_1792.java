// Stand-in for the game's Item and Item.Settings, not the game.
package net.minecraft;

public class class_1792 implements class_1935 {
    private final class_1793 settings;

    public class_1792(class_1793 settings) {
        this.settings = settings;
    }

    public int method_7882() {
        return settings.maxCount;
    }

    public class_1814 getRarity() {
        return settings.rarity;
    }

    @Override
    public class_1792 asItem() {
        return this;
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.getId(this));
    }

    /**
     * Settings here keep only stack size and rarity; the game's Item.Settings carries many more
     * properties.
     */
    public static class class_1793 {
        private int maxCount = 64;
        private class_1814 rarity = class_1814.COMMON;

        public class_1793 maxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 rarity(class_1814 rarity) {
            this.rarity = rarity;
            return this;
        }
    }
}
