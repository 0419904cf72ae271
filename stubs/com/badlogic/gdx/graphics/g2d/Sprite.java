// Stands in for libGDX's Sprite under its real name (flip, setTexture and draw as this game calls them).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.t;

public class Sprite extends n {
    public Sprite(t texture) { super(texture); }

    public Sprite(x region) { super(region); }

    /** draw */
    public void a(d batch) {}

    /** flip: toggles the flags */
    public void a(boolean x, boolean y) {
        flipX ^= x;
        flipY ^= y;
    }

    /** setTexture */
    public void a(t texture) { this.texture = texture; }
}
