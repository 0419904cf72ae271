// Stands in for libGDX's Actions: sequence, fadeOut, fadeIn, delay, alpha, moveTo, moveBy, forever, parallel, repeat, color.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;

public class Actions {
    public static SequenceAction a() { return new SequenceAction(); }

    /** fadeOut, fadeIn */
    public static Action a(float duration) { return a(0, duration); }
    public static Action b(float duration) { return a(1, duration); }

    /** delay */
    public static Action c(float duration) { return new DelayAction(duration); }

    /** alpha */
    public static Action a(float alpha, float duration) {
        return new ColorAction(new Color(0, 0, 0, alpha), true, duration);
    }

    /** moveTo */
    public static Action a(float x, float y, float duration) { return new MoveToAction(x, y, duration); }

    /** moveBy */
    public static Action b(float x, float y, float duration) { return new MoveByAction(x, y, duration, null); }

    public static Action b(float x, float y, float duration, com.badlogic.gdx.math.Interpolation interpolation) {
        return new MoveByAction(x, y, duration, interpolation);
    }

    /** forever */
    public static Action a(Action action) { return new RepeatAction(-1, action); }

    /** parallel */
    public static Action a(Action action1, Action action2) {
        ParallelAction parallel = new ParallelAction();
        parallel.a(action1);
        parallel.a(action2);
        return parallel;
    }

    /** repeat */
    public static Action a(int count, Action action) { return new RepeatAction(count, action); }

    /** color */
    public static Action a(Color color, float duration) { return new ColorAction(color, false, duration); }
}
