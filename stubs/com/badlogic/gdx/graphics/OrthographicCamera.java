// Stands in for libGDX's OrthographicCamera: only its viewport size and position, used to unproject touches.
package com.badlogic.gdx.graphics;

public class OrthographicCamera {
    public float viewportWidth, viewportHeight, x, y;

    public OrthographicCamera(float viewportWidth, float viewportHeight) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
    }
}
