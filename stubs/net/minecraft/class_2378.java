// Stand-in for the game's Registry, not the game: holds entries in registration order and samples them.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

public class class_2378<T> {
    private final List<class_6880.class_6883<T>> entries = new ArrayList<>();
    private final Map<class_2960, T> byId = new HashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    /** Registers entry under id; a second registration of one id fails. */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (registry.byId.putIfAbsent(id, entry) != null) throw new IllegalStateException("Duplicate registration: " + id);
        registry.ids.put(entry, id);
        registry.entries.add(new class_6880.class_6883<>(entry));
        return entry;
    }

    /** A random entry, empty when the registry is. */
    public Optional<class_6880.class_6883<T>> method_10240(class_5819 random) {
        return entries.isEmpty() ? Optional.empty() : Optional.of(entries.get(random.method_43048(entries.size())));
    }

    public Stream<class_6880.class_6883<T>> method_40270() {
        return entries.stream();
    }

    /**
     * Missing ids give null; the game's item registry gives air.
     */
    public T get(class_2960 id) {
        return byId.get(id);
    }

    public class_2960 getId(T value) {
        return ids.get(value);
    }

    public int getRawId(T value) {
        return entries.indexOf(new class_6880.class_6883<>(value));
    }
}
