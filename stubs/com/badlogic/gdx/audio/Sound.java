// Stands in for libGDX's audio.Sound: play() returns the play's id; a Disposable.
package com.badlogic.gdx.audio;

public interface Sound extends com.badlogic.gdx.utils.Disposable {
    long a();
}
