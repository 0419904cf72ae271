// Stands in for libGDX's Gdx under its real name, of which the game reads only files (the same object as h.e).
package com.badlogic.gdx;

public class Gdx {
    public static h.Files files = h.e;
}
