// Stand-in for the game's Registries, not the game: the static registries, with the stand-in's vanilla
// content registered when they are first touched, before any mod registers into them.
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>();
    public static final class_2378<class_2248> field_41175 = new class_2378<>();
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>();
    public static final class_2378<class_1761> field_44687 = new class_2378<>();

    static {
        for (String vanilla : new String[]{"net.minecraft.class_1802", "net.minecraft.class_1299", "net.minecraft.class_7706"}) {
            try {
                Class.forName(vanilla, true, class_7923.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
