// Stands in for libGDX's scene2d.ui Label (obfuscated f.a.b.g): sized at construction to its text's extent in its font.
package com.badlogic.gdx.f.a.b;

public class g extends com.badlogic.gdx.scenes.scene2d.Actor {
    private final h style;
    private CharSequence text;
    private boolean wrap;

    public g(CharSequence text, h style) {
        this.style = style;
        this.text = text;
        c(H(), I());
    }

    /** setText: the preferred size follows, the size does not. (a(String) stays setName.) */
    public void a(CharSequence text) { this.text = text; }

    /** getPrefWidth (0 when wrapping), getPrefHeight */
    public float H() { return wrap ? 0 : style.font.measure(text)[0]; }
    public float I() { return style.font.measure(text)[1]; }

    /** setWrap */
    public void c(boolean wrap) { this.wrap = wrap; }
}
