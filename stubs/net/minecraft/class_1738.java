// Stand-in for the game's ArmorItem, not the game.
package net.minecraft;

public class class_1738 extends class_1792 {
    private final class_1740 material;

    public class_1738(class_1740 material, class_1793 settings) {
        super(settings);
        this.material = material;
    }

    public class_1740 method_7686() {
        return material;
    }
}
