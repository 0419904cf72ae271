// Stands in for libGDX's SequenceAction: one action at a time, moving to the next on the frame after one ends.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public class SequenceAction extends com.badlogic.gdx.scenes.scene2d.actions.ParallelAction {
    private int index;

    public SequenceAction() {}

    public SequenceAction(Action action1, Action action2) {
        addAction(action1);
        addAction(action2);
    }

    public boolean a(float delta) {
        if (index >= actions.size) return true;
        if (actions.get(index).a(delta)) {
            if (a == null) return true;
            index++;
            return index >= actions.size;
        }
        return false;
    }

    public void restart() {
        super.restart();
        index = 0;
    }
}
