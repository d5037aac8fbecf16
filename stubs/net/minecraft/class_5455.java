// Stand-in for the game's DynamicRegistryManager, not the game: a world's registries, here the enchantments.
package net.minecraft;

import java.util.Map;

public class class_5455 {
    private final Map<class_5321<?>, class_2378<?>> registries;

    /**
     * Only an enchantment registry with six entries exists here; the game's manager holds every
     * dynamic registry.
     */
    public class_5455() {
        class_2378<class_1887> enchantments = new class_2378<>();
        String[] names = {"sharpness", "efficiency", "protection", "unbreaking", "fortune", "mending"};
        int[] maxLevels = {5, 5, 4, 3, 3, 1};
        for (int i = 0; i < names.length; i++) {
            class_2378.method_10230(enchantments, class_2960.method_60655("minecraft", names[i]), new class_1887(maxLevels[i]));
        }
        registries = Map.of(class_7924.field_41265, enchantments);
    }

    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        return (class_2378<E>) registries.get(key);
    }
}
