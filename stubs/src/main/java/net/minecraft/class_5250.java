// Stand-in for the host: Minecraft's MutableText (net.minecraft.class_5250), a translatable text with one formatting.
// Keys resolve through assets/<namespace>/lang/en_us.json of every namespace with registered items, showing the key
// itself when missing, as the game does.
package net.minecraft;

import com.google.gson.Gson;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class class_5250 implements class_2561 {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();

    private final String key;
    private class_124 formatting;

    class_5250(String key) {
        this.key = key;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String getString() {
        for (class_2960 id : ((class_2370<class_1792>) class_7923.field_41178).getIds()) {
            String value = language(id.getNamespace()).get(key);
            if (value != null) return value;
        }
        return key;
    }

    @SuppressWarnings("unchecked")
    private static synchronized Map<String, String> language(String namespace) {
        return LANGUAGES.computeIfAbsent(namespace, ns -> {
            try (InputStream in = class_5250.class.getClassLoader().getResourceAsStream("assets/" + ns + "/lang/en_us.json")) {
                return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Override
    public String toString() {
        // Minecraft's toString describes the text's structure; here it gives the same resolved
        // string as getString.
        return getString();
    }
}
