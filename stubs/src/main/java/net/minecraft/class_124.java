// Stand-in for the host: Minecraft's Formatting (net.minecraft.class_124), the colours the mod uses.
package net.minecraft;

public enum class_124 {
    field_1060, // GREEN
    field_1061, // RED
    field_1063, // DARK_GRAY
    field_1075, // AQUA
    field_1080  // GRAY
}
