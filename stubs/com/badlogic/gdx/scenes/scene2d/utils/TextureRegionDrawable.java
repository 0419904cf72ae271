// Stands in for libGDX's TextureRegionDrawable: a region and its size.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureRegionDrawable implements Drawable {
    public TextureRegion region;

    public TextureRegionDrawable(TextureRegion region) { this.region = region; }

    public void setRegion(TextureRegion region) { this.region = region; }

    public float getMinWidth() { return region.regionWidth; }

    public float getMinHeight() { return region.regionHeight; }
}
