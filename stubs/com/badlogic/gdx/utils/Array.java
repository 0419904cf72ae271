// Stands in for libGDX's utils.Array: items a, size b; its iterator walks by index, so removal while iterating skips, never throws.
package com.badlogic.gdx.utils;

import java.util.Iterator;

public class Array<T> implements Iterable<T> {
    public Object[] a = new Object[16];
    public int b;

    @SuppressWarnings("unchecked")
    public T get(int index) { return (T) a[index]; }

    public void add(T item) { insert(b, item); }

    public void insert(int index, T item) {
        if (b == a.length) a = java.util.Arrays.copyOf(a, b * 2);
        System.arraycopy(a, index, a, index + 1, b - index);
        a[index] = item;
        b++;
    }

    public int indexOf(Object item) {
        for (int i = 0; i < b; i++) if (a[i] == item) return i;
        return -1;
    }

    public T removeIndex(int index) {
        T item = get(index);
        System.arraycopy(a, index + 1, a, index, --b - index);
        a[b] = null;
        return item;
    }

    public boolean removeValue(Object item) {
        int i = indexOf(item);
        if (i >= 0) removeIndex(i);
        return i >= 0;
    }

    public void clear() {
        java.util.Arrays.fill(a, 0, b, null);
        b = 0;
    }

    /** A copy of the current items, safe to walk while the array changes. */
    public Object[] snapshot() { return java.util.Arrays.copyOf(a, b); }

    public Iterator<T> iterator() {
        return new Iterator<T>() {
            int index;
            public boolean hasNext() { return index < b; }
            public T next() { return get(index++); }
        };
    }
}
