// Stands in for libGDX's GL20 (the type of Gdx.gl): keeps the clear colour, draws nothing.
package com.badlogic.gdx.graphics;

public class GL20 {
    public final float[] clearColor = {0, 0, 0, 0};

    public void glClear(int mask) {}

    public void glClearColor(float r, float g, float b, float a) {
        clearColor[0] = r;
        clearColor[1] = g;
        clearColor[2] = b;
        clearColor[3] = a;
    }
}
