// Stands in for libGDX's TemporalAction (obfuscated f.a.a.l): begin e(), update b(percent), end f(), setDuration d, getDuration h, finish g.
package com.badlogic.gdx.f.a.a;

public abstract class l extends com.badlogic.gdx.scenes.scene2d.Action {
    private float duration, time;
    private com.badlogic.gdx.math.c interpolation;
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

    public float h() { return duration; }

    /** finish: the next act completes */
    public void g() { time = duration; }

    public void setInterpolation(com.badlogic.gdx.math.c interpolation) { this.interpolation = interpolation; }

    public void restart() {
        time = 0;
        began = false;
        complete = false;
    }
}
