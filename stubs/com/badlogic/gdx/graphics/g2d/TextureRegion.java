// Stands in for libGDX's TextureRegion: a whole texture, sized as the texture.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
    public Texture texture;
    public int regionWidth, regionHeight;

    public TextureRegion(Texture texture) {
        this.texture = texture;
        regionWidth = texture.width;
        regionHeight = texture.height;
    }

    TextureRegion(TextureRegion region) {
        texture = region.texture;
        regionWidth = region.regionWidth;
        regionHeight = region.regionHeight;
    }
}
