// Stands in for libGDX's DragListener: takes every touch down; dragStart once the touch leaves the tap square.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class DragListener extends com.badlogic.gdx.scenes.scene2d.InputListener {
    private static final float TAP_SQUARE = 14;
    private float downX, downY;
    private int pressedPointer = -1;
    private boolean dragging;

    public void b(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer == pressedPointer) {
            pressedPointer = -1;
            dragging = false;
        }
    }

    /**
     * Every touch is taken, replacing any pointer already pressed, whereas libGDX's DragListener
     * refuses a second pointer while one is down and, on pointer 0, any button but the left.
     */
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        pressedPointer = pointer;
        dragging = false;
        downX = x;
        downY = y;
        return true;
    }

    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        if (pointer != pressedPointer || dragging) return;
        if (Math.abs(x - downX) > TAP_SQUARE || Math.abs(y - downY) > TAP_SQUARE) {
            dragging = true;
            dragStart(event, x, y, pointer);
        }
    }

    public void dragStart(InputEvent event, float x, float y, int pointer) {}
}
