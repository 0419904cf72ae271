// Stands in for libGDX's TemporalAction under its real name; b() gives the actor as an Actor.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class TemporalAction extends com.badlogic.gdx.f.a.a.l {
    public Actor b() {
        return (Actor) super.b();
    }
}
