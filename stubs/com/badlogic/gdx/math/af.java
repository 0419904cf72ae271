// Stands in for libGDX's Rectangle (obfuscated af): c, d, e, f = x, y, width, height.
package com.badlogic.gdx.math;

public class af {
    public float c, d, e, f;

    public af(float x, float y, float width, float height) {
        c = x;
        d = y;
        e = width;
        f = height;
    }
}
