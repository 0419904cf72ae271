// Stands in for libGDX's Sprite: size from its first region, position, colour and flip kept; draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class Sprite extends TextureRegion {
    float width, height, x, y;
    final float[] color = {1, 1, 1, 1};
    boolean flipX, flipY;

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

    /** getWidth, getHeight */
    public float b() { return width; }
    public float c() { return height; }

    /** setPosition */
    public void b(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** setRegion: the sprite keeps its size. */
    public void a(TextureRegion region) {
        texture = region.texture;
        regionWidth = region.regionWidth;
        regionHeight = region.regionHeight;
    }

    /** setColor */
    public void a(com.badlogic.gdx.graphics.Color c) { a(c.u, c.v, c.w, c.x); }

    public void a(float r, float g, float b, float a) {
        color[0] = r;
        color[1] = g;
        color[2] = b;
        color[3] = a;
    }

    /** setAlpha */
    public void a(float alpha) { color[3] = alpha; }

    /** setFlip */
    public void b(boolean x, boolean y) {
        flipX = x;
        flipY = y;
    }

    /** draw(batch, alphaModulation) */
    public void a(Batch batch, float alpha) {}

    /** draw */
    public void a(Batch batch) {}

    /** flip: toggles the flags */
    public void a(boolean x, boolean y) {
        flipX ^= x;
        flipY ^= y;
    }

    /** setTexture */
    public void a(Texture texture) { this.texture = texture; }
}
