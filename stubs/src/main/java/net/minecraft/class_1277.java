// Stand-in for the host: Minecraft's SimpleInventory (net.minecraft.class_1277).
package net.minecraft;

public class class_1277 implements class_1263 {
    private final class_2371<class_1799> stacks;

    public class_1277(int size) {
        stacks = class_2371.method_10213(size, class_1799.field_8037);
    }

    @Override
    public int method_5439() {
        return stacks.size();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return stacks.get(slot);
    }

    /** Stores the stack, cut down to what this inventory allows for it, and marks the inventory dirty. */
    @Override
    public void method_5447(int slot, class_1799 stack) {
        stacks.set(slot, stack);
        if (stack.method_7947() > method_58350(stack)) stack.method_7939(method_58350(stack));
        method_5431();
    }

    /**
     * Does nothing here; Minecraft's SimpleInventory tells its listeners.
     */
    @Override
    public void method_5431() {
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return true;
    }
}
