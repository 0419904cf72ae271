/*
 * Moves a position along its second axis at a constant rate of twice the gravity value and passes
 * it to a.a on each b call. e seeds position and velocity and must run before b.
 */
package jp.telnevan.nyabel.action;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class FallAction extends TemporalAction
{
    private FinishCallback callback;
    private float gravity;
    private Vector2 velocity;
    private Vector2 position;

    public FallAction(FinishCallback callback, int gravity)
    {
        super();
        this.callback = callback;
        this.gravity = (float)gravity;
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
        Actor target = this.getActor();
        this.position = new Vector2(target.j(), target.k());
        // There is no acceleration. For example, gravity 300 gives -600 per second for every
        // frame.
        this.velocity = new Vector2(0, -2 * gravity);
        this.d(0.5f);
    }

    @Override
    protected void f()
    {
        super.f();
        // callback must be non-null, and it runs before finish().
        this.callback.onFinished();
        this.finish();
    }
}
