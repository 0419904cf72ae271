// Stands in for libGDX's utils.viewport.Viewport: maps screen pixels to the world through its camera.
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.graphics.OrthographicCamera;

public abstract class Viewport {
    protected final float worldWidth, worldHeight;
    protected final OrthographicCamera camera;
    public int screenX, screenY, screenWidth, screenHeight;

    protected Viewport(float worldWidth, float worldHeight, OrthographicCamera camera) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
        this.camera = camera;
    }

    /** update(screenWidth, screenHeight) without centring the camera. */
    public void update(int width, int height) {
        update(width, height, false);
    }

    public void update(int width, int height, boolean centerCamera) {
        fit(width, height);
        camera.viewportWidth = worldWidth;
        camera.viewportHeight = worldHeight;
        if (centerCamera) {
            camera.x = worldWidth / 2;
            camera.y = worldHeight / 2;
        }
    }

    /** Sets screenX/Y/Width/Height, the part of the window the world is shown in. */
    protected abstract void fit(int width, int height);

    /** Screen pixels (y down from the window's top) to world coordinates; out[0..1]. */
    public void unproject(float x, float y, float[] out) {
        float glY = com.badlogic.gdx.Gdx.graphics.getHeight() - y - 1 - screenY;
        out[0] = camera.x - camera.viewportWidth / 2 + (x - screenX) * camera.viewportWidth / screenWidth;
        out[1] = camera.y - camera.viewportHeight / 2 + glY * camera.viewportHeight / screenHeight;
    }
}
