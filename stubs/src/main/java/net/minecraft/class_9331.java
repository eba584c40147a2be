// Stand-in for the host: Minecraft's ComponentType (net.minecraft.class_9331).
package net.minecraft;

public interface class_9331<T> {
}
