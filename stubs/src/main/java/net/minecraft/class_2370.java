// Stand-in for the host: Minecraft's SimpleRegistry (net.minecraft.class_2370); given a default entry, it answers
// unknown ids and values with it, as the defaulted registries do.
package net.minecraft;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class class_2370<T> implements class_7922<T> {
    private final Map<class_2960, T> byId = new HashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();
    private final class_2960 defaultId;

    public class_2370(class_2960 defaultId, T defaultValue) {
        this.defaultId = defaultId;
        if (defaultId != null) add(defaultId, defaultValue);
    }

    /**
     * Never frozen here; Minecraft's registry refuses entries once frozen.
     */
    void add(class_2960 id, T value) {
        if (byId.containsKey(id) || ids.containsKey(value)) throw new IllegalStateException("Already registered: " + id);
        byId.put(id, value);
        ids.put(value, id);
    }

    @Override
    public class_2960 method_10221(T value) {
        return ids.getOrDefault(value, defaultId);
    }

    @Override
    public T method_10223(class_2960 id) {
        return byId.getOrDefault(id, defaultId == null ? null : byId.get(defaultId));
    }

    public Iterable<class_2960> getIds() {
        return byId.keySet();
    }
}
