// Stands in for libGDX's scene2d Action under its real name.
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action extends com.badlogic.gdx.f.a.a_2 {
}
