// Stand-in for the host: Fabric Loader's start. It reads fabric.mod.json from the classpath, lets Cobblemon register
// its items first, then calls the mod's main entrypoints and then its client ones (Kotlin objects through INSTANCE).
package host;

import com.cobblemon.mod.common.CobblemonItems;
import com.google.gson.Gson;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class Loader {
    private static boolean loaded;

    static synchronized void load() throws Exception {
        if (loaded) return;
        if (!MixinAgent.started) throw new IllegalStateException("The JVM must start with -javaagent:<stubs jar>, which applies the mixins");
        CobblemonItems.INSTANCE.register();
        for (ModInitializer main : entrypoints("main", ModInitializer.class)) main.onInitialize();
        for (ClientModInitializer client : entrypoints("client", ClientModInitializer.class)) client.onInitializeClient();
        loaded = true;
    }

    static List<String> mixinConfigs() throws Exception {
        List<String> configs = new ArrayList<>();
        for (Object config : (List<?>) modJson().get("mixins")) {
            // Only the config name is kept: an environment entry is ignored, so a side-specific
            // config is applied regardless of side, whereas Fabric Loader skips it on the other
            // side.
            configs.add(config instanceof Map<?, ?> map ? (String) map.get("config") : (String) config);
        }
        return configs;
    }

    private static <T> List<T> entrypoints(String side, Class<T> type) throws Exception {
        List<T> entrypoints = new ArrayList<>();
        for (Object entry : (List<?>) ((Map<?, ?>) modJson().get("entrypoints")).get(side)) {
            Map<?, ?> map = entry instanceof Map<?, ?> m ? m : Map.of("value", entry);
            // The whole value goes to Class.forName, so the Class::member form that Fabric Loader
            // accepts fails here.
            Class<?> owner = Class.forName((String) map.get("value"));
            Object instance = "kotlin".equals(map.get("adapter"))
                ? owner.getField("INSTANCE").get(null)
                : owner.getDeclaredConstructor().newInstance();
            entrypoints.add(type.cast(instance));
        }
        return entrypoints;
    }

    private static Map<?, ?> modJson() throws Exception {
        try (InputStream in = ClassLoader.getSystemResourceAsStream("fabric.mod.json")) {
            if (in == null) throw new IllegalStateException("No fabric.mod.json on the classpath");
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        }
    }
}
