// Stand-in for the game's AbstractBlock and its Settings, not the game.
package net.minecraft;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    public static class class_2251 {
        private float strength;
        private boolean requiresTool;
        private class_2498 sounds;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        /**
         * Keeps one number, where the game's strength sets both hardness and blast resistance from
         * it.
         */
        public class_2251 method_9632(float strength) {
            this.strength = strength;
            return this;
        }

        public class_2251 method_29292() {
            this.requiresTool = true;
            return this;
        }

        public class_2251 method_9626(class_2498 sounds) {
            this.sounds = sounds;
            return this;
        }
    }
}
