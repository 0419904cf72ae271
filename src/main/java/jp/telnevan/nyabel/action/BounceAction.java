/*
 * Produces a horizontal drift at a random speed plus a repeating upward sine offset from a fixed
 * base height. e copies the actor's coordinates into position, draws the velocity and records
 * baseY. It must run before b, which dereferences position and velocity. Each b call advances
 * position by velocity times the frame delta and forces the horizontal velocity inward at the side
 * edges. It then passes position.d and baseY plus the wave offset to a.a. f passes baseY without
 * the offset.
 */
package jp.telnevan.nyabel.action;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

import java.util.Random;

public class BounceAction extends TemporalAction
{
    /**
     * This field is shared by every instance. Each constructor points it at upperBounds, so
     * edgeFlags reads one Rectangle object for all BounceActions.
     */
    public static Rectangle bounds = new Rectangle(0, 300, 640, 536);
    public static Rectangle upperBounds = new Rectangle(0, 300, 640, 536);
    public static Rectangle lowerBounds = new Rectangle(0, 536, 640, 866);
    boolean flipX;
    boolean flipY;
    int maxRange;
    int minRange;
    float speed;
    boolean started;
    float phase;
    float baseY;
    private Vector2 velocity;
    private Vector2 position;

    public BounceAction(float speed, int maxRange, int minRange, boolean flipX, boolean flipY)
    {
        super();
        this.speed = speed;
        this.maxRange = maxRange;
        this.minRange = minRange;
        this.flipX = flipX;
        this.flipY = flipY;
        this.started = false;
        bounds = upperBounds;
        phase = 0;
    }

    /**
     * Returns +1 or -1 with equal odds: nextInt(2)+1 yields 1 or 2, and 2 falls to the default.
     * The argument does not affect the result.
     */
    private int randomSign(boolean isPositive)
    {
        int result;

        switch (new Random().nextInt(2) + 1)
        {
        case 1:
            result = 1;break;
        default:
            result = -1;
        }

        return result;
    }

    private void randomizeVelocity()
    {
        // Picks a uniform integer in [minRange, maxRange] inclusive; for example, 50 and 100 give
        // 51 possible values. nextInt throws IllegalArgumentException if maxRange is less than
        // minRange.
        float length = new Random().nextInt(maxRange - minRange + 1) + minRange;

        float velX = this.flipX ? this.randomSign(started) : 0;
        float velY = this.flipY ? this.randomSign(started) : 0;
        this.velocity = new Vector2(velX * length, velY * length);
        this.d(this.speed);
    }

    // Flags: 8 left edge, 16 right edge, 4 below bounds, 2 above bounds
    private int edgeFlags()
    {
        int result = 0;
        Rectangle box = new Rectangle(this.position.d, this.position.e, 100, 100);

        if (box.x < 0)
        {
            result = 8;
        }
        else if (box.x + box.width > bounds.width)
        {
            result = 16;
        }

        if (box.y < bounds.y)
        {
            result |= 4;
        }
        else if (box.y > bounds.height)
        {
            result |= 2;
        }

        return result;
    }

    @Override
    protected void b(float percent)
    {
        float delta = com.badlogic.gdx.Gdx.graphics.getDeltaTime();
        this.position.add(this.velocity.cpy().scl(delta));
        int edges = this.edgeFlags();

        if ((edges & 8) != 0)
        {
            float len = Math.abs(this.velocity.d);
            this.velocity.a(len, this.velocity.e);
        }
        else if ((edges & 16) != 0)
        {
            float len = Math.abs(this.velocity.d);
            this.velocity.a(-len, this.velocity.e);
        }

        phase += delta;
        // One half sine period spans 0.7 s. At phase 0.35, sin(0.5π) = 1 gives dy = 20. Because
        // the reset follows this line, one frame just past 0.7 (for example 0.72) dips slightly
        // below 0.
        float wave = (float)Math.sin(phase / 0.7f * Math.PI);
        float dy = wave * 20;
        if (phase > 0.7f) phase = 0;
        this.a.a(this.position.d, this.baseY + dy);
    }

    @Override
    protected void e()
    {
        Actor target = this.getActor();
        this.position = new Vector2(target.j(), target.k());
        this.randomizeVelocity();
        baseY = target.k();
        phase = 0;
    }

    @Override
    protected void f()
    {
        super.f();
        this.a.a(this.position.d, this.baseY);
    }
}
