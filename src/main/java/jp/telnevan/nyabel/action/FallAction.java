package jp.telnevan.nyabel.action;

import com.badlogic.gdx.f.a.a.l;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.math.ag;

public class FallAction extends l
{
    private FinishCallback callback;
    private float gravity;
    private ag velocity;
    private ag position;

    public FallAction(FinishCallback callback, int gravity)
    {
        super();
        this.callback = callback;
        // gravity only sets a constant velocity; nothing adds acceleration.
        this.gravity = (float)gravity;
    }

    @Override
    protected void b(float percent)
    {
        float delta = com.badlogic.gdx.h.b.c();
        this.position.b(this.velocity.a().a(delta));
        this.a.a(this.position.d, this.position.e);
    }

    @Override
    protected void e()
    {
        b_2 target = this.b();
        this.position = new ag(target.j(), target.k());
        // Constant -2 × gravity, so gravity 300 gives -600 per unit of the summed value.
        this.velocity = new ag(0, -2 * gravity);
        this.d(0.5f);
    }

    @Override
    protected void f()
    {
        super.f();
        // callback must be non-null, and it runs before g().
        this.callback.onFinished();
        this.g();
    }
}
