// Stands in for libGDX's utils.Disposable (obfuscated f).
package com.badlogic.gdx.utils;

public interface f {
    void dispose();
}
