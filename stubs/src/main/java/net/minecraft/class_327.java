// Stand-in for the host: Minecraft's TextRenderer (net.minecraft.class_327).
package net.minecraft;

public class class_327 {
}
