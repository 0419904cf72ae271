// Stands in for libGDX's scene2d InputEvent under its real name; the stage makes only these, so listeners' InputEvent overloads can run.
package com.badlogic.gdx.scenes.scene2d;

public class InputEvent extends com.badlogic.gdx.f.a.f {
}
