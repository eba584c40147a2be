// Stand-in for the host: Minecraft's NbtCompound (net.minecraft.class_2487), holding booleans, strings and int arrays.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps values in a plain map; unlike Minecraft's NbtCompound, booleans are stored as Boolean
 * rather than bytes, and only booleans, strings and int arrays are held.
 */
public final class class_2487 {
    private final Map<String, Object> values = new HashMap<>();

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    public void method_10551(String key) {
        values.remove(key);
    }

    public void method_10556(String key, boolean value) {
        values.put(key, value);
    }

    public boolean method_10577(String key) {
        return values.get(key) instanceof Boolean value && value;
    }

    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    public String method_10558(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    public void method_10539(String key, int[] value) {
        values.put(key, value);
    }

    public int[] method_10561(String key) {
        return values.get(key) instanceof int[] value ? value : new int[0];
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    public class_2487 copy() {
        class_2487 copy = new class_2487();
        values.forEach((key, value) -> copy.values.put(key, value instanceof int[] array ? array.clone() : value));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2487 compound && values.keySet().equals(compound.values.keySet())
            && values.keySet().stream().allMatch(key -> Objects.deepEquals(values.get(key), compound.values.get(key)));
    }

    @Override
    public int hashCode() {
        return values.keySet().hashCode();
    }
}
