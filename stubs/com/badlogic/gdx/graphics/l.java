// Stands in for libGDX's OrthographicCamera (obfuscated l): only its viewport size and position, used to unproject touches.
package com.badlogic.gdx.graphics;

public class l {
    public float viewportWidth, viewportHeight, x, y;

    public l(float viewportWidth, float viewportHeight) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
    }
}
