// Stands in for libGDX's RepeatAction: restarts its action until it has run count times (-1: forever).
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Unlike libGDX's, count and action are fixed at construction, and there is no finish to stop the
 * repeating early.
 */
public class RepeatAction extends com.badlogic.gdx.scenes.scene2d.Action {
    private final Action action;
    private final int count;
    private int executed;

    public RepeatAction(int count, Action action) {
        this.count = count;
        this.action = action;
    }

    public boolean a(float delta) {
        if (executed == count) return true;
        if (action.a(delta)) {
            if (a == null) return true;
            if (count > 0) executed++;
            if (executed == count) return true;
            action.restart();
        }
        return false;
    }

    public void setActor(Actor actor) {
        action.setActor(actor);
        super.setActor(actor);
    }

    public void restart() {
        executed = 0;
        action.restart();
    }
}
