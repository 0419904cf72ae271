// Stands in for libGDX's ParallelAction: runs all its actions each frame, done when all are done.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

/**
 * Unlike libGDX's, actions come only through addAction, with no varargs constructor, and nothing
 * is pooled.
 */
public class ParallelAction extends com.badlogic.gdx.scenes.scene2d.Action {
    protected final Array<Action> actions = new Array<>();
    private boolean complete;

    public void addAction(Action action) {
        actions.add(action);
        if (a != null) action.setActor(a);
    }

    public boolean a(float delta) {
        if (complete) return true;
        complete = true;
        for (int i = 0; i < actions.size; i++) {
            Action action = actions.get(i);
            if (action.getActor() != null && !action.a(delta)) complete = false;
            if (a == null) return true;
        }
        return complete;
    }

    public void setActor(Actor actor) {
        for (Action action : actions) action.setActor(actor);
        super.setActor(actor);
    }

    public void restart() {
        complete = false;
        for (Action action : actions) action.restart();
    }
}
