// Stand-in for the host: Minecraft's HandledScreens (net.minecraft.class_3929), the screens bound to handler types.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        // A second provider for the same type replaces the first here; Minecraft throws on a
        // duplicate registration.
        PROVIDERS.put(type, provider);
    }

    @SuppressWarnings("unchecked")
    public static <M extends class_1703> class_437 create(M handler, class_1661 inventory, class_2561 title) {
        return ((class_3930<M, ?>) PROVIDERS.get(handler.getType())).create(handler, inventory, title);
    }

    public interface class_3930<T extends class_1703, U extends class_437> {
        U create(T handler, class_1661 playerInventory, class_2561 title);
    }
}
