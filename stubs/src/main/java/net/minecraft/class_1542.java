// Stand-in for the host: Minecraft's ItemEntity (net.minecraft.class_1542), a stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;

    public class_1542(class_1937 world, class_1799 stack) {
        super(world);
        this.stack = stack;
    }

    public class_1799 getStack() {
        return stack;
    }
}
