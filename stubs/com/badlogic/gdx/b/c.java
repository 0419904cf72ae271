// Stands in for libGDX's audio.Sound (obfuscated b.c): play() returns the play's id; a Disposable.
package com.badlogic.gdx.b;

public interface c extends com.badlogic.gdx.utils.f {
    long a();
}
