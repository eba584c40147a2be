// Stand-in for the host: Minecraft's TooltipType (net.minecraft.class_1836).
package net.minecraft;

public interface class_1836 {
    class_1836 BASIC = new class_1836() {
    };
}
