/*
 * Ramps the fourth value passed to a.b from 0 up to alpha, with the first three fixed at 1, timed
 * by its own elapsed counter. e passes 0 and b picks the value from elapsed. f then runs the
 * callback, which must be non-null. elapsed is set to 0 only at construction.
 */
package jp.telnevan.nyabel.action;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class FadeInAction extends TemporalAction
{
    private float fadeStart;
    private float fadeEnd;
    private float duration;
    private float alpha;
    private float elapsed = 0;
    private TriggerCallback callback;

    public FadeInAction(float start, float delay, float duration, float alpha, TriggerCallback callback)
    {
        super();
        this.fadeStart = start;
        // The ramp spans start to start + delay. The third argument only lengthens the total
        // passed to d.
        this.fadeEnd = start + delay;
        this.duration = start + delay + duration;
        this.alpha = alpha;
        this.d(this.duration);
        this.callback = callback;
    }

    public FadeInAction(float start, float delay, float duration, TriggerCallback callback)
    {
        super();
        this.fadeStart = start;
        this.fadeEnd = start + delay;
        this.duration = start + delay + duration;
        this.alpha = 1;
        this.d(this.duration);
        this.callback = callback;
    }

    @Override
    protected void b(float percent)
    {
        this.elapsed += com.badlogic.gdx.Gdx.graphics.getDeltaTime();

        if (this.fadeStart > this.elapsed)
        {
            this.a.b(1, 1, 1, 0);
        }
        else if (this.fadeEnd > this.elapsed)
        {
            // The ramp is linear. With start 1, delay 2 and alpha 0.8, elapsed 2 gives 1/2 * 0.8 =
            // 0.4. A delay of 0 never reaches this branch, so length is never 0 here.
            float time = this.elapsed - this.fadeStart;
            float length = this.fadeEnd - this.fadeStart;
            float len = this.alpha;
            this.a.b(1, 1, 1, time / length * len);
        }
        else
        {
            this.a.b(1, 1, 1, this.alpha);
        }
    }

    @Override
    protected void e()
    {
        super.e();
        this.a.b(1, 1, 1, 0);
    }

    @Override
    protected void f()
    {
        super.f();
        this.callback.onTrigger();
    }
}
