// Stands in for libGDX's scene2d Group under its real name.
package com.badlogic.gdx.scenes.scene2d;

public class Group extends com.badlogic.gdx.f.a.e {
}
