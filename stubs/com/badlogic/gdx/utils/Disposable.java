// Stands in for libGDX's utils.Disposable.
package com.badlogic.gdx.utils;

public interface Disposable {
    void dispose();
}
