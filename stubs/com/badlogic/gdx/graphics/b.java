// Stands in for libGDX's Color (obfuscated b): components u,v,w,x = r,g,b,a; b, d, e = white, red, green.
package com.badlogic.gdx.graphics;

public class b {
    public static final b b = new b(1, 1, 1, 1);
    public static final b d = new b(1, 0, 0, 1);
    public static final b e = new b(0, 1, 0, 1);

    public float u, v, w, x;

    public b(float r, float g, float b, float a) {
        u = r;
        v = g;
        w = b;
        x = a;
    }
}
