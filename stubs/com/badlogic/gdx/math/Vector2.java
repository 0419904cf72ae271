// Stands in for libGDX's Vector2 under its real name.
package com.badlogic.gdx.math;

public class Vector2 extends ag {
    public Vector2(float x, float y) {
        super(x, y);
    }
}
