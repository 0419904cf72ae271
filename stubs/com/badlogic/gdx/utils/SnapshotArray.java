// Stands in for libGDX's utils.SnapshotArray, a Group's children; a(Comparator) sorts it.
package com.badlogic.gdx.utils;

import java.util.Comparator;

public class SnapshotArray<T> extends Array<T> {
    @SuppressWarnings("unchecked")
    public void a(Comparator<? super T> comparator) {
        java.util.Arrays.sort((T[]) a, 0, b, comparator);
    }
}
