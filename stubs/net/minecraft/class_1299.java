// Stand-in for the game's EntityType, not the game: a few vanilla types, registered as the game would.
package net.minecraft;

import java.util.function.BiFunction;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 = register("player", null, class_1311.field_17715);
    /**
     * With no factory, creating this type gives null; the game's item type makes an item entity.
     */
    public static final class_1299<class_1542> ITEM = register("item", null, class_1311.field_17715);
    public static final class_1299<class_1541> field_6063 = register("tnt", class_1541::new, class_1311.field_17715);

    static {
        register("zombie", class_1297::new, class_1311.MONSTER);
        register("creeper", class_1297::new, class_1311.MONSTER);
        register("pig", class_1297::new, class_1311.CREATURE);
        register("cow", class_1297::new, class_1311.CREATURE);
    }

    private final BiFunction<class_1299<T>, class_1937, T> factory;
    private final class_1311 spawnGroup;

    /** A type without a factory creates nothing: players and item entities are not made by their type. */
    public class_1299(BiFunction<class_1299<T>, class_1937, T> factory, class_1311 spawnGroup) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
    }

    private static <T extends class_1297> class_1299<T> register(String name, BiFunction<class_1299<T>, class_1937, T> factory, class_1311 group) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", name), new class_1299<>(factory, group));
    }

    public T method_5883(class_1937 world) {
        return factory == null ? null : factory.apply(this, world);
    }

    public class_1311 method_5891() {
        return spawnGroup;
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41177.getId(this));
    }
}
