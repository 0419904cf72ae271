/*
 * Raises the y read from a.k() by speed on every call, tapering above 500; once the new y would
 * reach 700 it is pinned at 700, onReach.onComplete() runs and true is returned, otherwise false.
 */
package jp.telnevan.nyabel.action;

public class RisingGauge extends com.badlogic.gdx.scenes.scene2d.Action
{
  private float speed;

  private ActionListener onReach;

  public RisingGauge(float speed, ActionListener listener)
  {
    this.speed = speed;
    this.onReach = listener;
  }

  @Override
  public boolean a(float delta)
  {
    boolean reached = false;
    float addSpeed = speed;
    float y = a.k();

    // 500を超えたら上端に近づくほど減速する
    if (y > 500)
    {
      // Example: speed 2 at y 600 steps 2 × (1 − 100/200) = 1.
      addSpeed = speed * (1 - ((y - 500) / 200f));
      if (0.01f > addSpeed)
      {
        addSpeed = 0.03f;
      }
    }
    float destY = y + addSpeed;
    a.a(a.j(), destY);

    if (destY >= 700f)
    {
      a.a(a.j(), 700f);
      reached = true;
      onReach.onComplete();
    }

    return reached;
  }
}
