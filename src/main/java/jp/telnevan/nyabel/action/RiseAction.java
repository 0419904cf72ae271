/*
 * Plays the tower scroll sound in e. Each b call then moves the position by a constant velocity
 * aimed at -400 on the second axis. f passes 140, -400 to a.a regardless of where the position
 * ended, then notifies the listener before finish().
 */
package jp.telnevan.nyabel.action;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import jp.telnevan.nyabel.common.SoundManager;

public class RiseAction extends TemporalAction
{
    private ActionListener callback;
    private Vector2 velocity;
    private Vector2 position;

    public RiseAction(ActionListener callback)
    {
        super();
        this.callback = callback;
    }

    @Override
    protected void b(float percent)
    {
        float delta = com.badlogic.gdx.Gdx.graphics.getDeltaTime();
        this.position.add(this.velocity.cpy().scl(delta));
        this.a.a(this.position.d, this.position.e);
    }

    @Override
    protected void e()
    {
        SoundManager.playScrollTower();
        Actor target = this.getActor();
        this.position = new Vector2(target.j(), target.k());
        this.d(0.5f);
        // Speed is the distance to -400 divided by the duration. For example, k() = 600 with
        // getDuration() 0.5 gives (600 + 400) / 0.5 = 2000, which is negated to -2000.
        float speed = (target.k() - -400.0f) / this.getDuration();
        this.velocity = new Vector2(0, speed * -1);
    }

    @Override
    protected void f()
    {
        super.f();
        this.a.a(140.0f, -400.0f);
        this.callback.onComplete();
        this.finish();
    }
}
