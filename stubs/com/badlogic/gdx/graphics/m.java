// Stands in for libGDX's Pixmap (obfuscated m): RGBA8888 pixels of a given size.
package com.badlogic.gdx.graphics;

import java.nio.ByteBuffer;

public class m implements com.badlogic.gdx.utils.f {
    final int width, height;
    final ByteBuffer pixels;

    public m(int width, int height) {
        this.width = width;
        this.height = height;
        pixels = ByteBuffer.allocate(width * height * 4);
    }

    public ByteBuffer g() {
        return pixels;
    }

    public void dispose() {}
}
