// Stand-in for the host: Minecraft's RegistryKey (net.minecraft.class_5321).
package net.minecraft;

public final class class_5321<T> {
    private final class_2960 value;

    public class_5321(class_2960 value) {
        this.value = value;
    }

    public class_2960 getValue() {
        return value;
    }
}
