// Stand-in for the host: Minecraft's FeatureFlags (net.minecraft.class_7701).
package net.minecraft;

public final class class_7701 {
    public static final class_7699 field_40182 = new class_7699();
}
