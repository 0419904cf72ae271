// Stands in for libGDX's TextureRegion (obfuscated g2d.x): a whole texture, sized as the texture.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.t;

public class x {
    public t texture;
    public int regionWidth, regionHeight;

    public x(t texture) {
        this.texture = texture;
        regionWidth = texture.width;
        regionHeight = texture.height;
    }

    x(x region) {
        texture = region.texture;
        regionWidth = region.regionWidth;
        regionHeight = region.regionHeight;
    }
}
