// Stands in for libGDX's Texture under its real name; filters are only kept.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.h;

public class Texture extends t {
    TextureFilter minFilter, magFilter;

    public Texture(h.FileHandle file) {
        super(file);
    }

    public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
        this.minFilter = minFilter;
        this.magFilter = magFilter;
    }

    public enum TextureFilter { Nearest, Linear }
}
