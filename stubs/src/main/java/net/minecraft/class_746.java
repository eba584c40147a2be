// Stand-in for the host: Minecraft's ClientPlayerEntity (net.minecraft.class_746).
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(class_1937 world) {
        super(world);
    }
}
