/*
 * Cut-in banner that plays the fever-start sound, starts at −l() on x with y at (1036 − m()) / 2,
 * then slides to x −5, drifts to 5 and leaves to 640. Each a(delta) keeps the sprite at j(), k();
 * once its actions run out it re-enables navigation on its MainScreen stage and calls A_().
 */
package jp.telnevan.nyabel.stage;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Disposable;

import jp.telnevan.nyabel.assets.GameAssets;
import jp.telnevan.nyabel.shop.MainScreen;
import jp.telnevan.nyabel.common.SoundManager;

public class CutInEffect extends StageElement implements Disposable
{

  private float elapsed;

  private Sprite image;

  public CutInEffect()
  {
    SoundManager.playFeverStart();
    
    elapsed = 0f;


    image = new Sprite(GameAssets
        .loadLinearTexture("balloon/cut_in@2x.png"));
    a_(image.getWidth());
    c(image.getHeight());
    
    a(-1 * l(), ((1036 - m()) / 2));

    SequenceAction seq = Actions.sequence();
    // k() is read once when the sequence is built, so all three moves hold the starting y.
    seq.addAction(Actions.moveTo(-5, k(), 0.2f));
    seq.addAction(Actions.moveTo(5, k(), 0.6f));
    seq.addAction(Actions.moveTo(640, k(), 0.2f));
    a(seq);
  }


  @Override
  public void a(float delta)
  {
    super.a(delta);
    elapsed += delta;
    image.b(j(), k());
    
    // Once getActions().size reaches zero, navigation is turned back on and the effect removes
    // itself. getStage() must be a MainScreen or the cast fails.
    if(getActions().size <= 0)
    {
      MainScreen stage = (MainScreen) getStage();
      stage.setNavigationEnabled(true);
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
}
