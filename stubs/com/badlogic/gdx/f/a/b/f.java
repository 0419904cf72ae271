// Stands in for libGDX's scene2d.ui Image (obfuscated f.a.b.f): sized as its texture or region; z() = getDrawable.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.c.Drawable;
import com.badlogic.gdx.f.a.c.q;
import com.badlogic.gdx.graphics.g2d.x;
import com.badlogic.gdx.graphics.t;

public class f extends com.badlogic.gdx.scenes.scene2d.Actor {
    private final q drawable;

    public f(t texture) {
        this(new x(texture));
    }

    protected f(x region) {
        drawable = new q(region);
        c(drawable.getMinWidth(), drawable.getMinHeight());
    }

    public Drawable z() { return drawable; }
}
