// Stands in for libGDX's TemporalAction: begin e(), update b(percent), end f(), setDuration d.
package com.badlogic.gdx.scenes.scene2d.actions;

public abstract class TemporalAction extends com.badlogic.gdx.scenes.scene2d.Action {
    private float duration, time;
    private com.badlogic.gdx.math.Interpolation interpolation;
    private boolean began, complete;

    /** act: begins on the first call; the last update gets percent 1, then end runs. */
    public boolean a(float delta) {
        if (complete) return true;
        if (!began) {
            e();
            began = true;
        }
        time += delta;
        complete = time >= duration;
        float percent = complete ? 1 : time / duration;
        if (!complete && interpolation != null) percent = interpolation.apply(percent);
        b(percent);
        if (complete) f();
        return complete;
    }

    protected abstract void b(float percent);

    protected void e() {}

    protected void f() {}

    public void d(float duration) { this.duration = duration; }

    public float getDuration() { return duration; }

    /** finish: the next act completes */
    public void finish() { time = duration; }

    public void setInterpolation(com.badlogic.gdx.math.Interpolation interpolation) { this.interpolation = interpolation; }

    public void restart() {
        time = 0;
        began = false;
        complete = false;
    }
}
