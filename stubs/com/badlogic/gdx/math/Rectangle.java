// Stands in for libGDX's Rectangle: c, d, e, f = x, y, width, height.
package com.badlogic.gdx.math;

public class Rectangle {
    public float c, d, e, f;

    public Rectangle(float x, float y, float width, float height) {
        c = x;
        d = y;
        e = width;
        f = height;
    }
}
