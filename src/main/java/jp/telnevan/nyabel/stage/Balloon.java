/*
 * Balloon actor that drifts up while swaying and animates GameAssets.balloon frames by elapsed
 * time. The constructor starts a forever-looping parallel of a faded sideways sway and a steady
 * rise, and registers two listeners that both call pop(). pop() acts once: it pushes FEVER to the
 * front of ActionQueue, passes the current time to NyabelDatabase.updatePlayer and calls A_(). If
 * k() reaches 1036 first, updatePlayer gets a time 3570000 ms ahead instead.
 */
package jp.telnevan.nyabel.stage;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Disposable;

import java.util.Random;

import jp.telnevan.nyabel.assets.ActionQueue;
import jp.telnevan.nyabel.assets.GameAssets;
import jp.telnevan.nyabel.assets.TowerAction;
import jp.telnevan.nyabel.common.NyabelDatabase;

/**
 * 風船。<br>
 * 割るとフィーバー。<br>
 *
 */
public class Balloon extends StageElement implements Disposable
{
  /**
   * Used as the horizontal moveBy distance of the sway, not as an angle.
   */
  private float swingAngle = 30f;
  private float swingSpeed = 15f;

  private float elapsed;

  private Sprite image;

  private boolean active;

  public Balloon()
  {
    a("balloon");
    elapsed = 0f;

    image = new Sprite(GameAssets.balloon.getKeyFrame(elapsed));
    a_(image.getWidth());
    c(image.getHeight());
    
    // x is picked at random: either 0 or 640 - image.getWidth() - 30. y starts at minus m().
    a(new Random().nextBoolean() ? 0 : (640 - image.getWidth() - 30), m()*-1);
    image.b(j(), k());

    SequenceAction tiltAction = new SequenceAction();
    tiltAction.addAction(Actions.moveBy(swingAngle, 0, 1f, com.badlogic.gdx.math.Interpolation.fade));
    // Moving back by the same amount keeps the sway centred on the starting x.
    tiltAction.addAction(Actions.moveBy(-1*swingAngle, 0, 1f, com.badlogic.gdx.math.Interpolation.fade));

    a(Actions.parallel(
        Actions.forever(tiltAction),
        Actions.forever(Actions.moveBy(0, 1036 / swingSpeed, 1f))
        ));
    a(new BalloonTouchListener(this));
    a(new BalloonTapListener(this));
    active = true;
  }

  @Override
  public void a(float delta)
  {
    super.a(delta);
    elapsed += delta;
    image.setRegion(GameAssets.balloon.getKeyFrame(elapsed));
    image.b(j(), k());

    if(k() >= 1036)
    {
      NyabelDatabase.updatePlayer(-1, -1F, -1, -1, -1, System.currentTimeMillis() + 3570000L, -1);
      A_();
    }
  }

  @Override
  public void a(Batch batch, float parentAlpha)
  {
    super.a(batch, parentAlpha);
    image.a(batch);
  }

  @Override
  public void dispose()
  {
    image = null;
  }

  public void pop()
  {
    // active guards repeats: one touch can reach pop() through touchDown, touchDragged and
    // dragStart, but only the first call queues FEVER.
    if(this.active)
    {
      this.active = false;
      ActionQueue.pushFront(TowerAction.FEVER);
      NyabelDatabase.updatePlayer(-1, -1f, -1, -1, -1, System.currentTimeMillis(), -1);
      A_();
    }
  }
}
