// Stands in for libGDX's DragListener (obfuscated f.a.c.i): takes every touch down; d(...) = dragStart, once the touch leaves the tap square.
package com.badlogic.gdx.f.a.c;

import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class i extends com.badlogic.gdx.f.a.h {
    private static final float TAP_SQUARE = 14;
    private float downX, downY;
    private int pressedPointer = -1;
    private boolean dragging;

    // The stage sends InputEvents; these hand them to the InputEvent-typed overloads.
    public boolean a(f event, float x, float y, int pointer, int button) {
        return a((InputEvent) event, x, y, pointer, button);
    }

    public void a(f event, float x, float y, int pointer) {
        a((InputEvent) event, x, y, pointer);
    }

    public void b(f event, float x, float y, int pointer, int button) {
        if (pointer == pressedPointer) {
            pressedPointer = -1;
            dragging = false;
        }
    }

    /** touchDown */
    public boolean a(InputEvent event, float x, float y, int pointer, int button) {
        pressedPointer = pointer;
        dragging = false;
        downX = x;
        downY = y;
        return true;
    }

    /** touchDragged */
    public void a(InputEvent event, float x, float y, int pointer) {
        if (pointer != pressedPointer || dragging) return;
        if (Math.abs(x - downX) > TAP_SQUARE || Math.abs(y - downY) > TAP_SQUARE) {
            dragging = true;
            d(event, x, y, pointer);
        }
    }

    /** dragStart */
    public void d(InputEvent event, float x, float y, int pointer) {}
}
