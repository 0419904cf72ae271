// Stands in for libGDX's Texture (obfuscated t): its size is the image file's pixel size, read from the PNG header.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.h;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class t implements com.badlogic.gdx.utils.f {
    public final String path;
    public final int width, height;

    public t(String path) {
        this(h.e.b(path));
    }

    protected t(h.FileHandle file) {
        path = file.path;
        // PNG: 8-byte signature, IHDR length and type, then width and height as big-endian ints.
        try (InputStream in = file.read()) {
            DataInputStream data = new DataInputStream(in);
            data.skipBytes(16);
            width = data.readInt();
            height = data.readInt();
        } catch (IOException ex) {
            throw new RuntimeException("Couldn't load texture: " + path, ex);
        }
    }

    public void dispose() {}
}
