// Stand-in for the host: Minecraft's RegistryByteBuf (net.minecraft.class_9129); the payloads here carry no bytes.
package net.minecraft;

public class class_9129 {
}
