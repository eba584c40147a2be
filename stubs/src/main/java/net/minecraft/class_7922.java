// Stand-in for the host: Minecraft's DefaultedRegistry (net.minecraft.class_7922).
package net.minecraft;

public interface class_7922<T> extends class_2378<T> {
}
