// Stands in for libGDX's Color: components u,v,w,x = r,g,b,a; b, d, e = white, red, green.
package com.badlogic.gdx.graphics;

public class Color {
    public static final Color b = new Color(1, 1, 1, 1);
    public static final Color d = new Color(1, 0, 0, 1);
    public static final Color e = new Color(0, 1, 0, 1);

    public float u, v, w, x;

    public Color(float r, float g, float b, float a) {
        u = r;
        v = g;
        w = b;
        x = a;
    }
}
