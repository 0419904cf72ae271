// Stands in for libGDX's ParallelAction: runs all its actions each frame, done when all are done.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.f.a.a_2;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.utils.Array;

public class ParallelAction extends com.badlogic.gdx.scenes.scene2d.Action {
    protected final Array<a_2> actions = new Array<>();
    private boolean complete;

    /** addAction */
    public void a(a_2 action) {
        actions.add(action);
        if (a != null) action.setActor(a);
    }

    public boolean a(float delta) {
        if (complete) return true;
        complete = true;
        for (int i = 0; i < actions.b; i++) {
            a_2 action = actions.get(i);
            if (action.b() != null && !action.a(delta)) complete = false;
            if (a == null) return true;
        }
        return complete;
    }

    public void setActor(b_2 actor) {
        for (a_2 action : actions) action.setActor(actor);
        super.setActor(actor);
    }

    public void restart() {
        complete = false;
        for (a_2 action : actions) action.restart();
    }
}
