// Stands in for libGDX's scene2d.utils Drawable: only its size is used.
package com.badlogic.gdx.scenes.scene2d.utils;

public interface Drawable {
    float getMinWidth();
    float getMinHeight();
}
