// Stand-in for the host: Minecraft's NamedScreenHandlerFactory (net.minecraft.class_3908).
package net.minecraft;

public interface class_3908 extends class_1270 {
    class_2561 getDisplayName();
}
