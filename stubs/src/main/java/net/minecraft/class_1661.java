// Stand-in for the host: Minecraft's PlayerInventory (net.minecraft.class_1661): 36 main slots (0-8 the hotbar),
// then four armour slots, then the off-hand at 40.
package net.minecraft;

public class class_1661 implements class_1263 {
    public static final int OFF_HAND = 40;

    public final class_1657 field_7546;
    public int field_7545;
    private final class_2371<class_1799> stacks = class_2371.method_10213(41, class_1799.field_8037);

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    @Override
    public int method_5439() {
        return stacks.size();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return stacks.get(slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        stacks.set(slot, stack);
    }

    /**
     * Counts nothing here; Minecraft's PlayerInventory bumps its change count.
     */
    @Override
    public void method_5431() {
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return true;
    }

    public class_1799 getMainHandStack() {
        return stacks.get(field_7545);
    }

    /**
     * insertStack: tops up matching stacks (the selected slot, the off-hand, then the main slots) before filling
     * empty main slots; true when anything moved.
     */
    public boolean method_7394(class_1799 stack) {
        int before = stack.method_7947();
        int[] order = new int[38];
        order[0] = field_7545;
        order[1] = OFF_HAND;
        for (int i = 0; i < 36; i++) order[i + 2] = i;
        for (int slot : order) {
            class_1799 present = stacks.get(slot);
            if (stack.method_7960() || present.method_7960() || !class_1799.method_31577(present, stack)) continue;
            int moved = Math.min(method_58350(present) - present.method_7947(), stack.method_7947());
            if (moved <= 0) continue;
            present.method_7939(present.method_7947() + moved);
            stack.method_7934(moved);
        }
        for (int slot = 0; slot < 36 && !stack.method_7960(); slot++) {
            if (stacks.get(slot).method_7960()) stacks.set(slot, stack.split(method_58350(stack)));
        }
        return stack.method_7947() < before;
    }

    /** offerOrDrop: what does not fit is dropped at the player's feet. */
    public void method_7398(class_1799 stack) {
        method_7394(stack);
        if (!stack.method_7960()) field_7546.method_7328(stack, false);
    }
}
