// Stand-in for the host: Minecraft's TagKey (net.minecraft.class_6862); its entries are read, on first use, from
// every data/<namespace>/tags/<registry>/<path>.json on the classpath.
package net.minecraft;

import com.google.gson.Gson;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class class_6862<T> {
    private final class_5321<? extends class_2378<T>> registry;
    private final class_2960 id;
    private Set<class_2960> entries;

    private class_6862(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        this.registry = registry;
        this.id = id;
    }

    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_6862<>(registry, id);
    }

    public synchronized boolean contains(class_2960 entryId) {
        if (entries == null) {
            entries = new HashSet<>();
            String file = "data/" + id.getNamespace() + "/tags/" + registry.getValue().getPath() + "/" + id.getPath() + ".json";
            try {
                for (URL url : Collections.list(class_6862.class.getClassLoader().getResources(file))) {
                    try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        for (Object value : (List<?>) new Gson().fromJson(reader, Map.class).get("values")) {
                            // Entries are read only as plain ids: a "#tag" reference parses to
                            // null instead of adding that tag's members, and object entries with
                            // an id are not read as Minecraft's tag loader reads them.
                            entries.add(class_2960.method_12829((String) value));
                        }
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read tag " + file, e);
            }
        }
        return entries.contains(entryId);
    }
}
