// Stands in for libGDX's scene2d Actor under its real name; every engine actor extends it, so b_2 values cast to Actor.
package com.badlogic.gdx.scenes.scene2d;

public class Actor extends com.badlogic.gdx.f.a.b_2 {
}
