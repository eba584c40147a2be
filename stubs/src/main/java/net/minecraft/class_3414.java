// Stand-in for the host: Minecraft's SoundEvent (net.minecraft.class_3414); sounds play nothing here.
package net.minecraft;

public final class class_3414 {
}
