// Stands in for libGDX's Sprite: size from its first region, position, colour and flip kept; draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class Sprite extends TextureRegion {
    float width, height, x, y;
    final float[] color = {1, 1, 1, 1};
    boolean flipX, flipY;

    /**
     * libGDX's Sprite(Texture) also puts the origin at the sprite's centre. This stub keeps no
     * origin, rotation or scale.
     */
    public Sprite(Texture texture) {
        super(texture);
        width = regionWidth;
        height = regionHeight;
    }

    public Sprite(TextureRegion region) {
        super(region);
        width = regionWidth;
        height = regionHeight;
    }

    public float getWidth() { return width; }
    public float getHeight() { return height; }

    /** setPosition */
    public void b(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** setRegion: the sprite keeps its size. */
    public void setRegion(TextureRegion region) {
        texture = region.texture;
        regionWidth = region.regionWidth;
        regionHeight = region.regionHeight;
    }

    public void setColor(com.badlogic.gdx.graphics.Color c) { setColor(c.r, c.g, c.b, c.a); }

    public void setColor(float r, float g, float b, float a) {
        color[0] = r;
        color[1] = g;
        color[2] = b;
        color[3] = a;
    }

    public void setAlpha(float alpha) { color[3] = alpha; }

    public void setFlip(boolean x, boolean y) {
        flipX = x;
        flipY = y;
    }

    /** draw(batch, alphaModulation) */
    public void draw(Batch batch, float alpha) {}

    /** draw */
    public void a(Batch batch) {}

    /** flip: toggles the flags */
    public void flip(boolean x, boolean y) {
        flipX ^= x;
        flipY ^= y;
    }

    public void setTexture(Texture texture) { this.texture = texture; }
}
