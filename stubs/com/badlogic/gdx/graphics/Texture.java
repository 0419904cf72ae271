// Stands in for libGDX's Texture: its size is the image file's pixel size, read from the PNG header; filters are only kept.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Texture implements com.badlogic.gdx.utils.Disposable {
    public final String path;
    public final int width, height;
    TextureFilter minFilter, magFilter;

    public Texture(String path) {
        this(Gdx.files.internal(path));
    }

    public Texture(Gdx.FileHandle file) {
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

    public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
        this.minFilter = minFilter;
        this.magFilter = magFilter;
    }

    public void dispose() {}

    public enum TextureFilter { Nearest, Linear }
}
