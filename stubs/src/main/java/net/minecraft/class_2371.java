// Stand-in for the host: Minecraft's DefaultedList (net.minecraft.class_2371).
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> delegate;

    private class_2371(List<E> delegate) {
        this.delegate = delegate;
    }

    /** A growable list, as the screen handler's slots are. */
    public static <E> class_2371<E> of() {
        return new class_2371<>(new ArrayList<>());
    }

    /** A fixed-size list filled with the default value. */
    public static <E> class_2371<E> method_10213(int size, E defaultValue) {
        // Growable and takes nulls; Minecraft's fixed list rejects both.
        return new class_2371<>(new ArrayList<>(Collections.nCopies(size, defaultValue)));
    }

    @Override
    public E get(int index) {
        return delegate.get(index);
    }

    @Override
    public E set(int index, E element) {
        return delegate.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        delegate.add(index, element);
    }

    @Override
    public int size() {
        return delegate.size();
    }
}
