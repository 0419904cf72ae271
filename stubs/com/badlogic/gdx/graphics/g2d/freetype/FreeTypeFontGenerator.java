// Stands in for libGDX's FreeTypeFontGenerator: the TTF file is read with java.awt.Font at the asked pixel size.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.Gdx;

import java.awt.Font;
import java.io.InputStream;

public class FreeTypeFontGenerator {
    private final Font font;

    public FreeTypeFontGenerator(Gdx.FileHandle file) {
        try (InputStream in = file.read()) {
            font = Font.createFont(Font.TRUETYPE_FONT, in);
        } catch (Exception ex) {
            throw new RuntimeException("Couldn't load font: " + file.path, ex);
        }
    }

    public BitmapFont generateFont(FreeTypeFontParameter parameter) {
        return new BitmapFont(font.deriveFont((float) parameter.size), parameter.characters);
    }

    public void dispose() {}

    public static class FreeTypeFontParameter {
        public int size = 16;
        /**
         * Null by default, which the stub font takes as all glyphs. libGDX defaults it to
         * DEFAULT_CHARS.
         */
        public String characters;
        public Texture.TextureFilter minFilter = Texture.TextureFilter.Nearest, magFilter = Texture.TextureFilter.Nearest;
    }
}
