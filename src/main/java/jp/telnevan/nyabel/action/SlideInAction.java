/*
 * Temporal action that on e() plays a sound, records j() and k() in position and sizes a y offset;
 * each b() moves position by offset times the Gdx frame delta, and f() sets the actor to x 140,
 * startY and calls onFinish.
 */
package jp.telnevan.nyabel.action;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class SlideInAction extends com.badlogic.gdx.scenes.scene2d.actions.TemporalAction
{
  private float startY;

  private Vector2 offset;
  private Vector2 position;

  private ActionListener onFinish;
  
  public SlideInAction(ActionListener listener)
  {
    onFinish = listener;
  }
  
  @Override
  protected void b(float delta)
  {
    float alpha = com.badlogic.gdx.Gdx.graphics.getDeltaTime();

    position.add(offset.cpy().scl(alpha));
    a.a(position.d, position.e);
  }


  @Override
  protected void e()
  {
    jp.telnevan.nyabel.common.SoundManager.playGrowthTower();
    
    Actor target = getActor();

    position = new Vector2(target.j(), target.k());
    d(0.2f);

    float h = getDuration();
    // range is 40 divided by the duration, so the offset summed over that much frame time moves
    // 40; with 0.2 it is 200 per second.
    float range = 40f / h;

    offset = new Vector2(0, range);
    // startY is 40 above the start and is where f() leaves the actor, whatever position was
    // reached.
    startY = target.k()+40f;
  }


  @Override
  protected void f()
  {
    super.f();
    
    a.a(140, startY);
    
    onFinish.onComplete();
  }
}
