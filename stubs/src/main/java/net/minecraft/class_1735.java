// Stand-in for the host: Minecraft's Slot (net.minecraft.class_1735).
package net.minecraft;

/**
 * Reads and writes one index of its inventory and accepts any stack and any taker, as Minecraft's
 * base Slot does; taking splits the held stack in place rather than calling the inventory's
 * removeStack.
 */
public class class_1735 {
    public final class_1263 field_7871;
    private final int index;
    public final int field_7873;
    public final int field_7872;
    public int field_7874;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.index = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    public int method_34266() {
        return index;
    }

    public class_1799 method_7677() {
        return field_7871.method_5438(index);
    }

    public boolean method_7681() {
        return !method_7677().method_7960();
    }

    public void method_53512(class_1799 stack) {
        field_7871.method_5447(index, stack);
        method_7668();
    }

    public void method_7668() {
        field_7871.method_5431();
    }

    public boolean method_7680(class_1799 stack) {
        return true;
    }

    public boolean method_7674(class_1657 player) {
        return true;
    }

    public boolean method_7682() {
        return true;
    }

    public int method_7675() {
        return field_7871.method_5444();
    }

    public int method_7676(class_1799 stack) {
        return Math.min(method_7675(), stack.method_7914());
    }

    public class_1799 method_7671(int amount) {
        class_1799 taken = method_7677().split(amount);
        method_7668();
        return taken;
    }

    public void method_7667(class_1657 player, class_1799 stack) {
        method_7668();
    }

    public class_1799 method_32756(class_1799 stack) {
        return method_32755(stack, stack.method_7947());
    }

    /** insertStack: puts up to count of the stack here, as far as this slot's limit allows; returns the rest. */
    public class_1799 method_32755(class_1799 stack, int count) {
        if (stack.method_7960() || !method_7680(stack)) return stack;
        class_1799 present = method_7677();
        if (!present.method_7960() && !class_1799.method_31577(present, stack)) return stack;
        int moved = Math.min(Math.min(count, stack.method_7947()), method_7676(stack) - present.method_7947());
        if (moved <= 0) return stack;
        if (present.method_7960()) {
            method_53512(stack.split(moved));
        } else {
            stack.method_7934(moved);
            present.method_7939(present.method_7947() + moved);
            method_53512(present);
        }
        return stack;
    }
}
