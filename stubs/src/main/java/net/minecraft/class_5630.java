// Stand-in for the host: Minecraft's StackReference (net.minecraft.class_5630).
package net.minecraft;

public interface class_5630 {
    boolean method_32332(class_1799 stack);
}
