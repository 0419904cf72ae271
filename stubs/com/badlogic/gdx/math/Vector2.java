// Stands in for libGDX's Vector2: d, e = x, y.
package com.badlogic.gdx.math;

public class Vector2 {
    public float d, e;

    public Vector2(float x, float y) {
        d = x;
        e = y;
    }

    /** cpy */
    public Vector2 a() { return new Vector2(d, e); }

    /** scl */
    public Vector2 a(float scalar) {
        d *= scalar;
        e *= scalar;
        return this;
    }

    /** add */
    public Vector2 b(Vector2 v) {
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
