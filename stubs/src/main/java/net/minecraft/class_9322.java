// Stand-in for the host: Minecraft's ComponentHolder (net.minecraft.class_9322).
package net.minecraft;

public interface class_9322 {
    <T> T get(class_9331<? extends T> type);

    default <T> T method_57825(class_9331<? extends T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }
}
