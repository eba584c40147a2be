// Stand-in for the host: Minecraft's ItemStack (net.minecraft.class_1799): an item, a count and data components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * An item, a mutable count and a plain component map; unlike Minecraft's ItemStack no default
 * components come from the item, so get gives null for any component never set, and the stack
 * limit is read straight from the item.
 */
public final class class_1799 implements class_9322 {
    public static final class_1799 field_8037 = new class_1799(null, 0, new HashMap<>());

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this(item.method_8389(), count, new HashMap<>());
    }

    private class_1799(class_1792 item, int count, Map<class_9331<?>, Object> components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    public boolean method_7960() {
        return item == null || item == class_1792.AIR || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1792.AIR : item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public int method_7914() {
        return method_7909().getMaxCount();
    }

    public class_1799 method_7972() {
        return method_7960() ? field_8037 : new class_1799(item, count, new HashMap<>(components));
    }

    public class_1799 method_46651(int count) {
        class_1799 copy = method_7972();
        copy.method_7939(count);
        return copy;
    }

    /** split: takes up to amount off this stack into a new one. */
    public class_1799 split(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 result = method_46651(taken);
        method_7934(taken);
        return result;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return tag.contains(class_7923.field_41178.method_10221(method_7909()));
    }

    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    public static boolean method_31577(class_1799 stack, class_1799 otherStack) {
        if (stack.method_7909() != otherStack.method_7909()) return false;
        return stack.method_7960() && otherStack.method_7960() || stack.components.equals(otherStack.components);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    /** set: a null value removes the component. */
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    public boolean hasGlint() {
        return method_7909().method_7886(this);
    }
}
