// Stands in for libGDX's TextureRegionDrawable (obfuscated f.a.c.q): a region and its size; a(x) = setRegion.
package com.badlogic.gdx.f.a.c;

import com.badlogic.gdx.graphics.g2d.x;

public class q implements Drawable {
    public x region;

    public q(x region) { this.region = region; }

    public void a(x region) { this.region = region; }

    public float getMinWidth() { return region.regionWidth; }

    public float getMinHeight() { return region.regionHeight; }
}
