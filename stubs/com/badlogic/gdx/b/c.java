// Stands in for libGDX's audio.Sound (obfuscated b.c): play() returns the play's id.
package com.badlogic.gdx.b;

public interface c {
    long a();
}
