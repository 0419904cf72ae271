// Stands in for libGDX's Pixmap: RGBA8888 pixels of a given size.
package com.badlogic.gdx.graphics;

import java.nio.ByteBuffer;

public class Pixmap implements com.badlogic.gdx.utils.Disposable {
    final int width, height;
    final ByteBuffer pixels;

    public Pixmap(int width, int height) {
        this.width = width;
        this.height = height;
        pixels = ByteBuffer.allocate(width * height * 4);
    }

    public ByteBuffer getPixels() {
        return pixels;
    }

    public void dispose() {}
}
