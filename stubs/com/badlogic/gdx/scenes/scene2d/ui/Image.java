// Stands in for libGDX's scene2d.ui Image: sized as its texture or region.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;

/**
 * Unlike libGDX's, the drawable is fixed, and there is no scaling or alignment.
 */
public class Image extends com.badlogic.gdx.scenes.scene2d.Actor {
    private final TextureRegionDrawable drawable;

    public Image(Texture texture) {
        this(new TextureRegion(texture));
    }

    public Image(TextureRegion region) {
        drawable = new TextureRegionDrawable(region);
        setSize(drawable.getMinWidth(), drawable.getMinHeight());
    }

    public Drawable getDrawable() { return drawable; }
}
