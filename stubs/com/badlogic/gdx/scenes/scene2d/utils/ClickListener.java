// Stands in for libGDX's ClickListener: b(event, x, y) = clicked, when a press is released over the actor or near where it began.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class ClickListener extends com.badlogic.gdx.scenes.scene2d.InputListener {
    private static final float TAP_SQUARE = 14;
    private float downX = -1, downY = -1;
    private int pressedPointer = -1;
    private boolean pressed;

    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (pressed || pointer == 0 && button != 0) return false;
        pressed = true;
        pressedPointer = pointer;
        downX = x;
        downY = y;
        return true;
    }

    /**
     * Dragging off the actor only drops the tap square here, whereas libGDX's ClickListener also
     * clears pressed on a drag that leaves the actor and sets it again on return.
     */
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        if (pointer != pressedPointer) return;
        if (!isOver(event.listenerActor, x, y)) downX = downY = -1;
    }

    public void b(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer != pressedPointer) return;
        pressed = false;
        pressedPointer = -1;
        if (isOver(event.listenerActor, x, y)) b(event, x, y);
    }

    /** clicked */
    public void b(InputEvent event, float x, float y) {}

    private boolean isOver(Actor actor, float x, float y) {
        for (Actor hit = actor.hit(x, y, true); hit != null; hit = hit.getParent())
            if (hit == actor) return true;
        return downX != -1 && Math.abs(x - downX) < TAP_SQUARE && Math.abs(y - downY) < TAP_SQUARE;
    }
}
