// Stands in for libGDX's scene2d Action (obfuscated f.a.a_2): a = the actor, a(delta) = act, b() = getActor.
package com.badlogic.gdx.f.a;

public abstract class a_2 {
    protected b_2 a;

    /** Returns true when done. */
    public abstract boolean a(float delta);

    public b_2 b() { return a; }

    public void setActor(b_2 actor) { a = actor; }

    /** Makes the action run again from the start, as repeat and forever need. */
    public void restart() {}
}
