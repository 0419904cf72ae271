/*
 * Tower scene backdrop: a tower image, a back layer, two working cats and a front layer, drawn in
 * that order so the cats sit between the layers. Each cat plays one of three GameAssets cat
 * animations on its own timer and switches to a random one when it finishes; the left cat is
 * mirrored. setStage swaps the three layer textures to set 1, 2 or 3 by era.
 */
package jp.telnevan.nyabel.stage;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Random;

import jp.telnevan.nyabel.assets.Era;
import jp.telnevan.nyabel.assets.GameAssets;

public class TowerBackground extends Actor
{
  private Sprite tower;

  private Sprite catLeft;
  private Sprite catRight;

  private Sprite backImage;
  private Animation backAnim;

  private Sprite frontImage;
  private Animation frontAnim;

  private float elapsed;
  private float switchTimer;

  public TowerBackground()
  {
    super();
    this.tower = new Sprite(GameAssets.loadLinearTexture("tower/tower1@2x.png"));
    this.tower.b(0, -100);

    this.backImage =
      new Sprite(GameAssets.loadLinearTexture("tower/tower1Back@2x.png"));
    this.backImage.b(0, 860);

    this.frontImage =
      new Sprite(GameAssets.loadLinearTexture("tower/tower1Front@2x.png"));
    this.frontImage.b(0, 860);

    this.catLeft =
      new Sprite(GameAssets.loadLinearTexture("tower/cat_work1_1@2x.png"));
    this.catLeft.b(0, 860);
    this.catRight =
      new Sprite(GameAssets.loadLinearTexture("tower/cat_work1_1@2x.png"));
    this.catRight.b(180, 860);

    // Both slots need an animation before the first a(delta), which calls isAnimationFinished on
    // each.
    pickCatAnim(true);
    pickCatAnim(false);
    

    this.elapsed = 0;
    this.switchTimer = 0;
  }

  private void pickCatAnim(boolean front)
  {
    Random random = new Random();
    // nextInt(3) returns 0, 1 or 2, so each of catWork1 to catWork3 is equally likely; a new pick
    // may repeat the old one.
    switch (random.nextInt(3))
    {
    case 0:
      if(front)
      {
        this.frontAnim = GameAssets.catWork1;
      }
      else
      {
        this.backAnim = GameAssets.catWork1;
      }
      break;
    case 1:
      if(front)
      {
        this.frontAnim = GameAssets.catWork2;
      }
      else
      {
        this.backAnim = GameAssets.catWork2;
      }
      break;
    default:
      if(front)
      {
        this.frontAnim = GameAssets.catWork3;
      }
      else
      {
        this.backAnim = GameAssets.catWork3;
      }
      break;
    }
  }

  @Override
  public void a(float delta)
  {
    super.a(delta);
    this.elapsed += delta;
    this.switchTimer += delta;

    // Each slot re-rolls its animation when isAnimationFinished is true for its own timer, then resets that timer.
    // The back slot uses switchTimer and the front uses elapsed.
    if(this.backAnim.isAnimationFinished(this.switchTimer))
    {
      pickCatAnim(false);
      switchTimer = 0f;
    }
    this.catLeft.setRegion(this.backAnim.getKeyFrame(this.switchTimer));
    // The flip follows every setRegion so the left cat is drawn mirrored each frame.
    this.catLeft.flip(true, false);
    
    if(this.frontAnim.isAnimationFinished(this.elapsed))
    {
      pickCatAnim(true);
      // elapsed is reset here, so it measures only the current front animation, not total time.
      elapsed = 0f;
    }
    this.catRight.setRegion(this.frontAnim.getKeyFrame(this.elapsed));
    this.catRight.flip(false, false);
  }

  @Override
  public void a(Batch batch, float parentAlpha)
  {
    // Later draws cover earlier ones, so frontImage overlaps both cats.
    this.tower.a(batch);
    this.backImage.a(batch);
    this.catLeft.a(batch);
    this.catRight.a(batch);
    this.frontImage.a(batch);
  }

  public void setStage(Era stage)
  {
    int num = 1;
    // Example: POST_NEKOISM loads tower3Back, tower3 and tower3Front; any era not listed uses set
    // 1.
    switch (stage)
    {
    default:
      num = 1;
      break;
    case NYAN_REVOLUTION:
      num = 2;
      break;
    case POST_NEKOISM:
    case COSMOS_GENERATION:
      num = 3;
      break;
    }
    this.backImage.setTexture(GameAssets
        .loadLinearTexture("tower/tower" + num + "Back@2x.png"));
    this.tower.setTexture(GameAssets.loadLinearTexture("tower/tower" + num + "@2x.png"));
    this.frontImage.setTexture(GameAssets.loadLinearTexture("tower/tower" + num
        + "Front@2x.png"));
  }
}
