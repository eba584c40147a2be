// Stand-in for the host: Minecraft's ContainerComponent (net.minecraft.class_9288), copies of the stacks a stack holds.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_9288 {
    public static final class_9288 field_49334 = new class_9288(List.of());

    private final List<class_1799> stacks = new ArrayList<>();

    private class_9288(List<class_1799> stacks) {
        int size = stacks.size();
        while (size > 0 && stacks.get(size - 1).method_7960()) size--;
        for (int i = 0; i < size; i++) this.stacks.add(stacks.get(i).method_7972());
    }

    public static class_9288 method_57493(List<class_1799> stacks) {
        return new class_9288(stacks);
    }

    public void method_57492(class_2371<class_1799> list) {
        // Slots past the stored stacks are left as they were here; Minecraft sets them to empty.
        for (int i = 0; i < Math.min(list.size(), stacks.size()); i++) list.set(i, stacks.get(i).method_7972());
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof class_9288 container) || container.stacks.size() != stacks.size()) return false;
        for (int i = 0; i < stacks.size(); i++) {
            class_1799 stack = stacks.get(i), otherStack = container.stacks.get(i);
            if (stack.method_7947() != otherStack.method_7947() || !class_1799.method_31577(stack, otherStack)) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return stacks.size();
    }
}
