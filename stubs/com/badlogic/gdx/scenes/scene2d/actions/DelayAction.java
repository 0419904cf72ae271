// Stands in for libGDX's DelayAction without a child: done once its time has passed.
package com.badlogic.gdx.scenes.scene2d.actions;

public class DelayAction extends com.badlogic.gdx.scenes.scene2d.Action {
    private final float duration;
    private float time;

    public DelayAction(float duration) {
        this.duration = duration;
    }

    public boolean a(float delta) {
        time += delta;
        return time >= duration;
    }

    public void restart() {
        time = 0;
    }
}
