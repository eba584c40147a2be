// Stand-in for the host: Minecraft's ThrownItemEntity (net.minecraft.class_3857), thrown from its owner's eyes.
package net.minecraft;

public abstract class class_3857 extends class_1676 {
    protected class_3857(class_1937 world, class_1309 owner) {
        super(world);
        method_7432(owner);
        // A fixed offset; Minecraft uses the owner's eye height less 0.1.
        method_33574(owner.method_19538().method_1019(new class_243(0, 1.52, 0)));
    }
}
