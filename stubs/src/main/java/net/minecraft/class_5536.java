// Stand-in for the host: Minecraft's ClickType (net.minecraft.class_5536).
package net.minecraft;

public enum class_5536 {
    field_27013, // LEFT
    field_27014  // RIGHT
}
