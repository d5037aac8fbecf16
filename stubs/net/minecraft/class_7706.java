// Stand-in for the game's ItemGroups, not the game: two vanilla tabs, registered empty, and their keys.
package net.minecraft;

public class class_7706 {
    public static final class_5321<class_1761> field_41062 = register("ingredients");
    public static final class_5321<class_1761> field_40197 = register("functional_blocks");

    private static class_5321<class_1761> register(String name) {
        class_2960 id = class_2960.method_60655("minecraft", name);
        class_2378.method_10230(class_7923.field_44687, id, new class_1761.class_7913().method_47321(class_2561.method_43471("itemGroup." + name)).method_47324());
        return new class_5321<>(id);
    }
}
