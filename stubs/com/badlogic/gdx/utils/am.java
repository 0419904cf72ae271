// Stands in for libGDX's ScreenUtils (obfuscated am): the frame read back is filled with the last GL clear colour.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.graphics.m;

public class am {
    public static m a(int x, int y, int w, int h) {
        m pixmap = new m(w, h);
        float[] c = com.badlogic.gdx.h.g.clearColor;
        for (int i = 0; i < w * h; i++)
            for (int k = 0; k < 4; k++) pixmap.g().put(i * 4 + k, (byte) Math.round(c[k] * 255));
        return pixmap;
    }
}
