// Stand-in for the host: Minecraft's Registries (net.minecraft.class_7923), the two the mod registers into.
package net.minecraft;

public final class class_7923 {
    public static final class_7922<class_1792> field_41178 =
        new class_2370<>(class_2960.method_60655("minecraft", "air"), class_1792.AIR);
    public static final class_2378<class_3917<?>> field_41187 = new class_2370<>(null, null);
}
