// Stand-in for the host: Minecraft's Text (net.minecraft.class_2561).
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43471(String key) {
        return new class_5250(key);
    }

    /** The text as the player reads it. */
    String getString();
}
