// Stand-in for the game's ItemStack, not the game.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1799 {
    private final class_1792 item;
    private final int count;
    private final Map<class_6880<class_1887>, Integer> enchantments = new LinkedHashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item.asItem();
        this.count = count;
    }

    /**
     * Rarity ignores enchantments here, unlike the game, where an enchanted stack's rarity rises.
     */
    public class_1814 method_7932() {
        return item.getRarity();
    }

    /** Adds an enchantment; one already there keeps the higher level. */
    public void method_7978(class_6880<class_1887> enchantment, int level) {
        enchantments.merge(enchantment, level, Math::max);
    }

    public class_1792 getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public Map<class_6880<class_1887>, Integer> getEnchantments() {
        return enchantments;
    }
}
