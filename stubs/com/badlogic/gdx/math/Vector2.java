// Stands in for libGDX's Vector2: d, e = x, y.
package com.badlogic.gdx.math;

/**
 * Only cpy, scl, add and set exist here, unlike libGDX's much larger Vector2.
 */
public class Vector2 {
    public float d, e;

    public Vector2(float x, float y) {
        d = x;
        e = y;
    }

    public Vector2 cpy() { return new Vector2(d, e); }

    public Vector2 scl(float scalar) {
        d *= scalar;
        e *= scalar;
        return this;
    }

    public Vector2 add(Vector2 v) {
        d += v.d;
        e += v.e;
        return this;
    }

    /** set */
    public Vector2 a(float x, float y) {
        d = x;
        e = y;
        return this;
    }
}
