// Stands in for libGDX's BitmapFont under its real name, as FreeTypeFontGenerator makes it.
package com.badlogic.gdx.graphics.g2d;

public class BitmapFont extends e {
    public BitmapFont(java.awt.Font font, String characters) {
        super(font, characters);
    }
}
