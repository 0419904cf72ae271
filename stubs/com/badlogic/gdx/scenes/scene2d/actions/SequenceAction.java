// Stands in for libGDX's SequenceAction under its real name.
package com.badlogic.gdx.scenes.scene2d.actions;

public class SequenceAction extends com.badlogic.gdx.f.a.a.k {
}
