// Stand-in for the host: Minecraft's SoundEvents (net.minecraft.class_3417), the one the mod plays.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_34376 = new class_3414();
}
