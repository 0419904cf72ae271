// Stands in for libGDX's scene2d.ui Button (obfuscated f.a.b.a_2): sized as its up drawable, with its own click listener.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.c.Drawable;

public class a_2 extends com.badlogic.gdx.scenes.scene2d.Group {
    private final Drawable up, down;

    public a_2(Drawable up, Drawable down) {
        this.up = up;
        this.down = down;
        c(up.getMinWidth(), up.getMinHeight());
        a(new com.badlogic.gdx.f.a.c.g());
    }
}
