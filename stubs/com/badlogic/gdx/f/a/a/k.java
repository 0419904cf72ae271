// Stands in for libGDX's SequenceAction (obfuscated f.a.a.k): one action at a time, moving to the next on the frame after one ends.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.f.a.a_2;

public class k extends com.badlogic.gdx.scenes.scene2d.actions.ParallelAction {
    private int index;

    public k() {}

    public k(a_2 action1, a_2 action2) {
        a(action1);
        a(action2);
    }

    public boolean a(float delta) {
        if (index >= actions.b) return true;
        if (actions.get(index).a(delta)) {
            if (a == null) return true;
            index++;
            return index >= actions.b;
        }
        return false;
    }

    public void restart() {
        super.restart();
        index = 0;
    }
}
