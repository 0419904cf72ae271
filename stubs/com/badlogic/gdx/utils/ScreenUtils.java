// Stands in for libGDX's ScreenUtils: the frame read back is filled with the last GL clear colour.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.graphics.Pixmap;

public class ScreenUtils {
    public static Pixmap getFrameBufferPixmap(int x, int y, int w, int h) {
        Pixmap pixmap = new Pixmap(w, h);
        float[] c = com.badlogic.gdx.Gdx.gl.clearColor;
        for (int i = 0; i < w * h; i++)
            for (int k = 0; k < 4; k++) pixmap.getPixels().put(i * 4 + k, (byte) Math.round(c[k] * 255));
        return pixmap;
    }
}
