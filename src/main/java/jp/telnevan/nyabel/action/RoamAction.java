package jp.telnevan.nyabel.action;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

import java.util.Random;

public class RoamAction extends TemporalAction
{
    public static Rectangle defaultBounds = new Rectangle(0, 300, 640, 236);
    /**
     * Both constructors overwrite this. The first shares the static defaultBounds object, so
     * changes to it reach every instance built that way.
     */
    public Rectangle bounds = new Rectangle(0, 300, 640, 536);
    float speed;
    boolean reverseX;
    boolean allowVertical;
    boolean flipped;
    int maxRange;
    int minRange;
    private Vector2 velocity;
    private Vector2 position;

    public RoamAction(float speed, int maxRange, int minRange, boolean reverseX, boolean allowVertical)
    {
        super();
        this.speed = speed;
        this.maxRange = maxRange;
        this.minRange = minRange;
        this.reverseX = reverseX;
        this.allowVertical = allowVertical;
        this.flipped = false;
        this.bounds = defaultBounds;
    }

    public RoamAction(float speed, int maxRange, int minRange, Rectangle bounds)
    {
        super();
        this.speed = speed;
        this.maxRange = maxRange;
        this.minRange = minRange;
        this.reverseX = true;
        this.allowVertical = true;
        this.flipped = false;
        this.bounds = bounds;
    }

    private int randomSign(boolean isPositive)
    {
        int result;
        Random generator = new Random();

        // true yields 1 or -1 at even odds; false yields 0, 1 or -1 at a third each.
        switch (isPositive ? generator.nextInt(2) + 1 : generator.nextInt(3))
        {
        case 0:
            result = 0;break;
        case 1:
            result = 1;break;
        default:
            result = -1;
        }

        return result;
    }

    private void randomizeVelocity()
    {
        // Inclusive range: min 50 and max 100 give one of 51 values. nextInt throws
        // IllegalArgumentException when maxRange < minRange.
        float length = new Random().nextInt(maxRange - minRange + 1) + minRange;

        // flipped is false from both constructors, so either component can be 0. With both 0 the
        // object does not move.
        float velX = this.reverseX ? this.randomSign(flipped) : 0;
        float velY = this.allowVertical ? this.randomSign(flipped) : 0;
        this.velocity = new Vector2(velX * length, velY * length);
        this.d(this.speed);
    }

    // Flags: 8 left edge, 16 right edge, 4 below bounds, 2 above bounds
    private int edgeFlags()
    {
        int result = 0;
        Rectangle box = new Rectangle(this.position.d, this.position.e, 100, 100);

        if (box.x < bounds.x)
        {
            result = 8;
        }
        else if (box.x + box.width > bounds.x + bounds.width)
        {
            result = 16;
        }

        if (box.y < bounds.y)
        {
            result |= 4;
        }
        else if (box.y + box.height > bounds.y + bounds.height)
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

        // Signs are forced, not toggled: 8 and 16 set the first component, 4 and 2 the second. A
        // corner such as 8|4 = 12 sets both.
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

        if ((edges & 4) != 0)
        {
            float len = Math.abs(this.velocity.e);
            this.velocity.a(this.velocity.d, len);
        }
        else if ((edges & 2) != 0)
        {
            float len = Math.abs(this.velocity.e);
            this.velocity.a(this.velocity.d, -len);
        }

        this.a.a(this.position.d, this.position.e);
    }

    @Override
    protected void e()
    {
        Actor target = this.getActor();
        this.position = new Vector2(target.j(), target.k());
        this.randomizeVelocity();
    }
}
