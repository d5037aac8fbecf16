// Stand-in for the game's Items, not the game: the few vanilla items the mod names, and two chestplates.
package net.minecraft;

public class class_1802 {
    /**
     * Only these items exist here, registered in this order, so raw ids and random picks from the
     * item registry differ from the game's full item list.
     */
    public static final class_1792 field_8162 = item("air", new class_1792.class_1793());
    public static final class_1792 field_8477 = item("diamond", new class_1792.class_1793());
    public static final class_1792 field_8695 = item("gold_ingot", new class_1792.class_1793());
    public static final class_1792 field_8687 = item("emerald", new class_1792.class_1793());
    public static final class_1792 field_22020 = item("netherite_ingot", new class_1792.class_1793());
    public static final class_1792 field_8367 = item("enchanted_golden_apple", new class_1792.class_1793().rarity(class_1814.field_8904));
    public static final class_1792 field_8802 = tool("diamond_sword", class_1834.field_8930);
    public static final class_1792 field_22022 = tool("netherite_sword", class_1834.field_22033);
    public static final class_1792 field_8377 = tool("diamond_pickaxe", class_1834.field_8930);
    public static final class_1792 field_22024 = tool("netherite_pickaxe", class_1834.field_22033);
    public static final class_1792 field_8556 = tool("diamond_axe", class_1834.field_8930);
    public static final class_1792 field_22025 = tool("netherite_axe", class_1834.field_22033);
    public static final class_1792 field_8250 = tool("diamond_shovel", class_1834.field_8930);
    public static final class_1792 field_22023 = tool("netherite_shovel", class_1834.field_22033);
    public static final class_1792 field_8527 = tool("diamond_hoe", class_1834.field_8930);
    public static final class_1792 field_22026 = tool("netherite_hoe", class_1834.field_22033);
    public static final class_1792 field_8833 = item("elytra", new class_1792.class_1793().maxCount(1).rarity(class_1814.field_8904));
    public static final class_1792 field_8547 = item("trident", new class_1792.class_1793().maxCount(1).rarity(class_1814.field_8903));
    public static final class_1792 field_8399 = item("crossbow", new class_1792.class_1793().maxCount(1));
    public static final class_1792 field_8102 = item("bow", new class_1792.class_1793().maxCount(1));
    public static final class_1792 field_8603 = item("diamond_block", new class_1792.class_1793());
    public static final class_1792 field_22018 = item("netherite_block", new class_1792.class_1793());

    static {
        // The chestplates are registered but kept in no field, unlike the game's Items, which has
        // constants for both.
        item("diamond_chestplate", new class_1738(class_1740.field_7889, new class_1792.class_1793().maxCount(1)));
        item("netherite_chestplate", new class_1738(class_1740.field_21977, new class_1792.class_1793().maxCount(1)));
    }

    private static class_1792 item(String name, class_1792.class_1793 settings) {
        return item(name, new class_1792(settings));
    }

    private static class_1792 tool(String name, class_1834 material) {
        return item(name, new class_1831(material, new class_1792.class_1793().maxCount(1)));
    }

    private static class_1792 item(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", name), item);
    }
}
