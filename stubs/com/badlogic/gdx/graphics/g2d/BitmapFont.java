// Stands in for libGDX's BitmapFont: measures text with java.awt.Font metrics (FreeTypeFontGenerator makes it from the TTF); scale and colour kept.
package com.badlogic.gdx.graphics.g2d;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.font.LineMetrics;

public class BitmapFont {
    final Font font;
    final String characters;
    float scale = 1;
    public com.badlogic.gdx.graphics.Color color = new com.badlogic.gdx.graphics.Color(1, 1, 1, 1);

    /** The default font (debug text only). */
    public BitmapFont() {
        this(new Font(Font.SANS_SERIF, Font.PLAIN, 15), null);
    }

    /** characters: the glyphs the font has; others are skipped. null means all. */
    public BitmapFont(Font font, String characters) {
        this.font = font;
        this.characters = characters;
    }

    public void setScale(float scale) { this.scale = scale; }

    public void setColor(com.badlogic.gdx.graphics.Color color) { this.color = color; }

    public void dispose() {}

    /** Width of the widest line and height of all lines, in pixels. */
    public float[] measure(CharSequence text) {
        FontRenderContext frc = new FontRenderContext(null, true, true);
        LineMetrics lm = font.getLineMetrics("A", frc);
        String[] lines = text.toString().split("\n", -1);
        float width = 0;
        for (String line : lines) {
            StringBuilder glyphs = new StringBuilder();
            for (char ch : line.toCharArray())
                if (characters == null || characters.indexOf(ch) >= 0) glyphs.append(ch);
            Rectangle2D bounds = font.getStringBounds(glyphs.toString(), frc);
            width = Math.max(width, (float) bounds.getWidth());
        }
        float lineHeight = lm.getAscent() + lm.getDescent() + lm.getLeading();
        float height = lm.getAscent() + lm.getDescent() + (lines.length - 1) * lineHeight;
        return new float[] {width * scale, height * scale};
    }
}
