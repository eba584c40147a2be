// Stand-in for the host: Minecraft's InputUtil (net.minecraft.class_3675), answering from the keys the host holds down.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public final class class_3675 {
    public static final Set<Integer> PRESSED = new HashSet<>();

    /**
     * The window is ignored; Minecraft asks GLFW instead.
     */
    public static boolean method_15987(long window, int code) {
        return PRESSED.contains(code);
    }
}
