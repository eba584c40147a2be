// Stand-in for the host: Minecraft's DataComponentTypes (net.minecraft.class_9334), the two the mod uses.
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_9288> field_49622 = new class_9331<>() {
    };
    public static final class_9331<class_9279> field_49628 = new class_9331<>() {
    };
}
