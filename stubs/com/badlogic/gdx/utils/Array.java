// Stands in for libGDX's utils.Array: its iterator walks by index, so removal while iterating skips, never throws.
package com.badlogic.gdx.utils;

import java.util.Iterator;

public class Array<T> implements Iterable<T> {
    public Object[] items = new Object[16];
    public int size;

    @SuppressWarnings("unchecked")
    public T get(int index) { return (T) items[index]; }

    public void add(T item) { insert(size, item); }

    public void insert(int index, T item) {
        if (size == items.length) items = java.util.Arrays.copyOf(items, size * 2);
        System.arraycopy(items, index, items, index + 1, size - index);
        items[index] = item;
        size++;
    }

    public int indexOf(Object item) {
        for (int i = 0; i < size; i++) if (items[i] == item) return i;
        return -1;
    }

    public T removeIndex(int index) {
        T item = get(index);
        System.arraycopy(items, index + 1, items, index, --size - index);
        items[size] = null;
        return item;
    }

    public boolean removeValue(Object item) {
        int i = indexOf(item);
        if (i >= 0) removeIndex(i);
        return i >= 0;
    }

    public void clear() {
        java.util.Arrays.fill(items, 0, size, null);
        size = 0;
    }

    /** A copy of the current items, safe to walk while the array changes. */
    public Object[] snapshot() { return java.util.Arrays.copyOf(items, size); }

    public Iterator<T> iterator() {
        return new Iterator<T>() {
            int index;
            public boolean hasNext() { return index < size; }
            public T next() { return get(index++); }
        };
    }
}
