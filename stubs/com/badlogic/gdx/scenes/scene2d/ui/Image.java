// Stands in for libGDX's scene2d.ui Image under its real name.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.x;

public class Image extends com.badlogic.gdx.f.a.b.f {
    public Image(x region) {
        super(region);
    }
}
