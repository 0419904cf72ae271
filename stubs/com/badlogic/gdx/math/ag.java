// Stands in for libGDX's Vector2 (obfuscated ag): d, e = x, y.
package com.badlogic.gdx.math;

public class ag {
    public float d, e;

    public ag(float x, float y) {
        d = x;
        e = y;
    }

    /** cpy */
    public ag a() { return new ag(d, e); }

    /** scl */
    public ag a(float scalar) {
        d *= scalar;
        e *= scalar;
        return this;
    }

    /** add */
    public ag b(ag v) {
        d += v.d;
        e += v.e;
        return this;
    }

    /** set */
    public ag a(float x, float y) {
        d = x;
        e = y;
        return this;
    }
}
