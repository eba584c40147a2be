// Stand-in for the host: Minecraft's TypedActionResult (net.minecraft.class_1271).
package net.minecraft;

public record class_1271<T>(T value, boolean accepted) {
    /**
     * Unlike Minecraft, this ignores swingHand, which there picks SUCCESS or CONSUME.
     */
    public static <T> class_1271<T> method_29237(T data, boolean swingHand) {
        return new class_1271<>(data, true);
    }

    public static <T> class_1271<T> pass(T data) {
        return new class_1271<>(data, false);
    }
}
