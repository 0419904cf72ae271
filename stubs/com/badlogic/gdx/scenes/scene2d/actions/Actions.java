// Stands in for libGDX's Actions: sequence, fadeOut, fadeIn, delay, alpha, moveTo, moveBy, forever, parallel, repeat, color.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Each factory builds a new action with no pool, unlike libGDX, whose Actions take every action
 * from Pools and free it once an actor drops it.
 */
public class Actions {
    public static SequenceAction sequence() { return new SequenceAction(); }

    public static Action fadeOut(float duration) { return alpha(0, duration); }
    public static Action fadeIn(float duration) { return alpha(1, duration); }

    public static Action delay(float duration) { return new DelayAction(duration); }

    public static Action alpha(float alpha, float duration) {
        return new ColorAction(new Color(0, 0, 0, alpha), true, duration);
    }

    public static Action moveTo(float x, float y, float duration) { return new MoveToAction(x, y, duration); }

    public static Action moveBy(float x, float y, float duration) { return new MoveByAction(x, y, duration, null); }

    public static Action moveBy(float x, float y, float duration, com.badlogic.gdx.math.Interpolation interpolation) {
        return new MoveByAction(x, y, duration, interpolation);
    }

    public static Action forever(Action action) { return new RepeatAction(-1, action); }

    public static Action parallel(Action action1, Action action2) {
        ParallelAction parallel = new ParallelAction();
        parallel.addAction(action1);
        parallel.addAction(action2);
        return parallel;
    }

    public static Action repeat(int count, Action action) { return new RepeatAction(count, action); }

    public static Action color(Color color, float duration) { return new ColorAction(color, false, duration); }
}
