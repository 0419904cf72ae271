// Stands in for libGDX's Actions under its real name: sequence, moveTo, moveBy, forever and parallel as this game calls them.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.f.a.a_2;

public class Actions {
    public static SequenceAction a() { return new SequenceAction(); }

    /** moveTo */
    public static a_2 a(float x, float y, float duration) { return new MoveToAction(x, y, duration); }

    /** moveBy */
    public static a_2 b(float x, float y, float duration) { return new MoveByAction(x, y, duration, null); }

    public static a_2 b(float x, float y, float duration, com.badlogic.gdx.math.c interpolation) {
        return new MoveByAction(x, y, duration, interpolation);
    }

    /** forever */
    public static a_2 a(a_2 action) { return new RepeatAction(-1, action); }

    /** parallel */
    public static a_2 a(a_2 action1, a_2 action2) {
        ParallelAction parallel = new ParallelAction();
        parallel.a(action1);
        parallel.a(action2);
        return parallel;
    }
}
