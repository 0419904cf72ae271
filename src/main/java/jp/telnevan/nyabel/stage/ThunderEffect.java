/*
 * Lightning-and-explosion effect: three lightning sprites along the top of a 640 by 1036 area
 * flicker on randomly timed frames, and eight explosion sprites appear one after another from 1 s
 * on. Thunder plays at construction and again after 2 s, and an explosion sound after 3 s, each
 * once. a(delta) advances every timer and picks frames; the draw method only renders, lightning
 * first and explosions on top.
 */
package jp.telnevan.nyabel.stage;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Random;

import jp.telnevan.nyabel.assets.GameAssets;
import jp.telnevan.nyabel.common.SoundManager;

/**
 * 雷と爆発の演出をします。<br>
 *
 */
public class ThunderEffect extends Actor
{

  /**
   * 爆発個数分の参照を持ちます。
   */
  private Sprite[] explosions = new Sprite[8];
  
  private int[][] explosionPositions =
    {{80, 200}, {320, 160}, {260, 230}, {240, 180}, {250, 580}, {200, 530}, {300, 800}, {350, 780}};
  
  private Sprite thunderRight = new Sprite(GameAssets.loadLinearTexture("thunder/thunder_right_1@2x.png"));
  private Animation rightAnim;

  private Sprite thunderLeft;
  private Animation leftAnim;

  private Sprite thunderCenter;
  private Animation centerAnim;

  private Animation explosionAnim;

  private float time;

  private FinishCallback callback;

  float leftTime;
  float rightTime;
  float centerTime;

  private boolean canFinish;
  private boolean canStart;

  public ThunderEffect(FinishCallback callback)
  {
    // Places the sprite flush with the top right corner of the 640 by 1036 area.
    this.thunderRight.b(640 - this.thunderRight.getWidth(), 1036
        - this.thunderRight.getHeight());
    this.rightAnim = GameAssets.thunderRight;

    this.thunderLeft = new Sprite(GameAssets
        .loadLinearTexture("thunder/thunder_left_1@2x.png"));
    this.thunderLeft.b(0, 1036 - this.thunderLeft.getHeight());
    this.leftAnim = GameAssets.thunderLeft;

    this.thunderCenter = new Sprite(GameAssets
        .loadLinearTexture("thunder/thunder_center_1@2x.png"));
    this.thunderCenter.b((640 - this.thunderCenter.getWidth()) / 2, 1036 - this.thunderCenter.getHeight());
    this.centerAnim = GameAssets.thunderCenter;
    
    this.time = 0;
    
    for(int i=0;i<this.explosions.length;i++)
    {
      this.explosions[i] = new Sprite(GameAssets
          .loadLinearTexture("explosion/explosion1@2x.png"));
      // Indices 4 to 7 get a random spot, the rest come from explosionPositions; both paths add
      // 518 to y.
      if(i > 3)
      {
        Random random = new Random();
        // nextInt(241) + 80 spans x 80 to 320.
        int x = random.nextInt(241) + 80;
        // nextInt(521) − 20 + 518 spans y 498 to 1018.
        int y = random.nextInt(521) - 20 + 518;
        this.explosions[i].b(x, y);
      }
      else
      {
        // Example: row {80, 200} places explosion 0 at (80, 718).
        this.explosions[i].b(this.explosionPositions[i][0], this.explosionPositions[i][1] + 518);
      }
    }
    this.explosionAnim = GameAssets.explosion;
    
    this.callback = callback;
    
    this.leftTime = 0f;
    this.rightTime = 0f;
    this.centerTime = 0f;
    
    SoundManager.playThunder();
    this.canFinish = true;
    this.canStart = true;
  }

  @Override
  public void a(float delta)
  {
    super.a(delta);
    this.time += delta;

    this.rightTime += delta;
    // rightAnim is the shared GameAssets.thunderRight, so this new frame duration applies to every
    // user of that animation; the same holds for left and center below.
    if(this.rightTime > this.rightAnim.getFrameDuration())
    {
      Random random = new Random();
      // nextInt(8) is 0 to 7, giving a duration of 0.03 to 0.10 s.
      this.rightAnim.setFrameDuration(random.nextInt(8) * 0.01f + 0.03f);
      this.rightTime = 0f;
    }
    this.thunderRight.setRegion(this.rightAnim.getKeyFrame(this.rightTime));
      
    this.leftTime += delta;
    if(this.leftTime > this.leftAnim.getFrameDuration())
    {
      Random random = new Random();
      this.leftAnim.setFrameDuration(random.nextInt(8) * 0.01f + 0.03f);
      this.leftTime = 0f;
    }
    this.thunderLeft.setRegion(this.leftAnim.getKeyFrame(this.leftTime));

    this.centerTime += delta;
    if(this.centerTime > this.centerAnim.getFrameDuration())
    {
      Random random = new Random();
      this.centerAnim.setFrameDuration(random.nextInt(8) * 0.01f + 0.03f);
      this.centerTime = 0f;
    }
    this.thunderCenter.setRegion(this.centerAnim.getKeyFrame(this.centerTime));

    int i = 0;
    for(Sprite explosion : this.explosions)
    {
      // Explosion i starts 1.0 + 0.3 × i s in: index 0 at 1.0 s, index 7 at 3.1 s; until then its
      // alpha is 0.
      float time = this.time - ((i * 0.3f) + 1.0f);
      if(time > 0)
      {
        // Non-looping lookup, so a finished explosion stays on its last frame.
        explosion.setRegion(this.explosionAnim.getKeyFrame(time, false));
        explosion.setColor(1, 1, 1, 1);
      }
      else
      {
        explosion.setColor(1, 1, 1, 0);
      }
      i++;
    }
    // canStart and canFinish stop each delayed sound from repeating on later updates.
    if(this.time > 2.0f && this.canStart)
    {
      SoundManager.playThunder();
      this.canStart = false;
    }

    if(this.time > 3.0f && this.canFinish)
    {
      SoundManager.playExplosion();
      this.canFinish = false;
    }
  }
  
  @Override
  public void a(Batch batch, float parentAlpha)
  {
    super.a(batch, parentAlpha);
    
    this.thunderRight.a(batch);
    this.thunderLeft.a(batch);
    this.thunderCenter.a(batch);
    
    for(Sprite explosion : this.explosions)
    {
      explosion.a(batch);
    }
  }
}
