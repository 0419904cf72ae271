// Stands in for libGDX's utils.Disposable under its real name.
package com.badlogic.gdx.utils;

public interface Disposable extends f {
}
