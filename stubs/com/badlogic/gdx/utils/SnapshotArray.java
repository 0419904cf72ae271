// Stands in for libGDX's utils.SnapshotArray, a Group's children, sortable.
package com.badlogic.gdx.utils;

import java.util.Comparator;

public class SnapshotArray<T> extends Array<T> {
    @SuppressWarnings("unchecked")
    public void sort(Comparator<? super T> comparator) {
        java.util.Arrays.sort((T[]) items, 0, size, comparator);
    }
}
