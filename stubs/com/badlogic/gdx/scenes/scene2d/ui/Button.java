// Stands in for libGDX's scene2d.ui Button: sized as its up drawable, with its own click listener.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Button extends com.badlogic.gdx.scenes.scene2d.Group {
    private final Drawable up, down;

    public Button(Drawable up, Drawable down) {
        this.up = up;
        this.down = down;
        setSize(up.getMinWidth(), up.getMinHeight());
        a(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener());
    }
}
