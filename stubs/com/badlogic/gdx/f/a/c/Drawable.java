// Stands in for libGDX's scene2d.utils Drawable: only its size is used.
package com.badlogic.gdx.f.a.c;

public interface Drawable {
    float getMinWidth();
    float getMinHeight();
}
