// Stands in for libGDX's scene2d Action: a = the actor, a(delta) = act.
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
    protected Actor a;

    /** Returns true when done. */
    public abstract boolean a(float delta);

    public Actor getActor() { return a; }

    public void setActor(Actor actor) { a = actor; }

    /** Makes the action run again from the start, as repeat and forever need. */
    public void restart() {}
}
