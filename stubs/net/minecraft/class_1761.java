// Stand-in for the game's ItemGroup (a creative tab) and its Builder and Entries, not the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Supplier;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

public class class_1761 {
    private final Supplier<class_1799> icon;
    private final class_2561 displayName;
    private final BiConsumer<DisplayContext, class_7704> collector;

    private class_1761(class_7913 builder) {
        this.icon = builder.icon;
        this.displayName = builder.displayName;
        this.collector = builder.collector;
    }

    public class_1799 getIcon() {
        // The supplier runs on every call; the game's tab keeps the first stack it gets.
        return icon.get();
    }

    public class_2561 getDisplayName() {
        return displayName;
    }

    /** The tab's contents: its own collector's entries, then those of the ItemGroupEvents listeners for its key. */
    public List<class_1799> getEntries() {
        // Built anew on each call; the game's tab returns the stacks stored at its last update of
        // entries.
        List<class_1799> stacks = new ArrayList<>();
        FabricItemGroupEntries entries = item -> stacks.add(new class_1799(item));
        collector.accept(new DisplayContext(), entries);
        ItemGroupEvents.modifyEntriesEvent(new class_5321<>(class_7923.field_44687.getId(this))).invoker().modifyEntries(entries);
        return stacks;
    }

    public record DisplayContext() {
    }

    public interface class_7704 {
        void method_45421(class_1935 item);
    }

    public static class class_7913 {
        private Supplier<class_1799> icon;
        private class_2561 displayName;
        private BiConsumer<DisplayContext, class_7704> collector = (context, entries) -> { };

        public class_7913 method_47320(Supplier<class_1799> icon) {
            this.icon = icon;
            return this;
        }

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public class_7913 method_47317(BiConsumer<DisplayContext, class_7704> collector) {
            this.collector = collector;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(this);
        }
    }
}
