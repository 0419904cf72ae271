// Stands in for libGDX's ClickListener (obfuscated f.a.c.g): b(event, x, y) = clicked, when a press is released over the actor or near where it began.
package com.badlogic.gdx.f.a.c;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.f;

public class g extends com.badlogic.gdx.f.a.h {
    private static final float TAP_SQUARE = 14;
    private float downX = -1, downY = -1;
    private int pressedPointer = -1;
    private boolean pressed;

    public boolean a(f event, float x, float y, int pointer, int button) {
        if (pressed || pointer == 0 && button != 0) return false;
        pressed = true;
        pressedPointer = pointer;
        downX = x;
        downY = y;
        return true;
    }

    public void a(f event, float x, float y, int pointer) {
        if (pointer != pressedPointer) return;
        if (!isOver(event.listenerActor, x, y)) downX = downY = -1;
    }

    public void b(f event, float x, float y, int pointer, int button) {
        if (pointer != pressedPointer) return;
        pressed = false;
        pressedPointer = -1;
        if (isOver(event.listenerActor, x, y)) b(event, x, y);
    }

    /** clicked */
    public void b(f event, float x, float y) {}

    private boolean isOver(b_2 actor, float x, float y) {
        for (b_2 hit = actor.a(x, y, true); hit != null; hit = hit.g())
            if (hit == actor) return true;
        return downX != -1 && Math.abs(x - downX) < TAP_SQUARE && Math.abs(y - downY) < TAP_SQUARE;
    }
}
