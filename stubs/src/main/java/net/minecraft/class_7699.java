// Stand-in for the host: Minecraft's FeatureSet (net.minecraft.class_7699).
package net.minecraft;

public final class class_7699 {
}
