// Stand-in for the host: Minecraft's PlayerAbilities (net.minecraft.class_1656).
package net.minecraft;

public class class_1656 {
    public boolean field_7477;
}
