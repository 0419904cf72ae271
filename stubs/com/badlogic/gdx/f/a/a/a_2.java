// Stands in for libGDX's Actions (obfuscated f.a.a.a_2): sequence, fadeOut, fadeIn, delay, alpha, moveTo, forever, parallel, repeat, color.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;

public class a_2 {
    public static k a() { return new k(); }

    /** fadeOut, fadeIn */
    public static com.badlogic.gdx.f.a.a_2 a(float duration) { return a(0, duration); }
    public static com.badlogic.gdx.f.a.a_2 b(float duration) { return a(1, duration); }

    /** delay */
    public static com.badlogic.gdx.f.a.a_2 c(float duration) { return new DelayAction(duration); }

    /** alpha */
    public static com.badlogic.gdx.f.a.a_2 a(float alpha, float duration) {
        return new ColorAction(new b(0, 0, 0, alpha), true, duration);
    }

    /** moveTo */
    public static com.badlogic.gdx.f.a.a_2 a(float x, float y, float duration) { return Actions.a(x, y, duration); }

    /** forever, parallel */
    public static com.badlogic.gdx.f.a.a_2 a(com.badlogic.gdx.f.a.a_2 action) { return Actions.a(action); }
    public static com.badlogic.gdx.f.a.a_2 a(com.badlogic.gdx.f.a.a_2 action1, com.badlogic.gdx.f.a.a_2 action2) {
        return Actions.a(action1, action2);
    }

    /** repeat */
    public static com.badlogic.gdx.f.a.a_2 a(int count, com.badlogic.gdx.f.a.a_2 action) { return new RepeatAction(count, action); }

    /** color */
    public static com.badlogic.gdx.f.a.a_2 a(b color, float duration) { return new ColorAction(color, false, duration); }
}
