// Stands in for libGDX's scene2d.ui Label and its LabelStyle (font and colour): sized at construction to its text's extent in its font.
package com.badlogic.gdx.scenes.scene2d.ui;

public class Label extends com.badlogic.gdx.scenes.scene2d.Actor {
    private final LabelStyle style;
    private CharSequence text;
    private boolean wrap;

    public Label(CharSequence text, LabelStyle style) {
        this.style = style;
        this.text = text;
        setSize(getPrefWidth(), getPrefHeight());
    }

    /** setText: the preferred size follows, the size does not. (a(String) stays setName.) */
    public void a(CharSequence text) { this.text = text; }

    /** getPrefWidth (0 when wrapping), getPrefHeight */
    public float getPrefWidth() { return wrap ? 0 : style.font.measure(text)[0]; }
    public float getPrefHeight() { return style.font.measure(text)[1]; }

    public void setWrap(boolean wrap) { this.wrap = wrap; }

    public static class LabelStyle {
        final com.badlogic.gdx.graphics.g2d.BitmapFont font;
        final com.badlogic.gdx.graphics.Color color;

        public LabelStyle(com.badlogic.gdx.graphics.g2d.BitmapFont font, com.badlogic.gdx.graphics.Color color) {
            this.font = font;
            this.color = color;
        }
    }
}
