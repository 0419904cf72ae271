/*
 * Row of 142 meter sprites drawn side by side; setLevel makes the first level of them opaque and
 * the rest fully transparent, and drawing passes the parent alpha to each.
 */
package jp.telnevan.nyabel.stage;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

import jp.telnevan.nyabel.assets.GameAssets;

class MeterBars extends Actor
{
  Sprite[] bars;
  
  public MeterBars()
  {
    bars = new Sprite[142];
    for(int i=0;i<bars.length;i++)
    {
      bars[i] = new Sprite(GameAssets.loadLinearTexture("meter@2x.png"));
      // Bar i starts at 5 + i × its width; with width 2, bar 3 sits at x 11.
      bars[i].b(5+i*bars[i].getWidth(), 5);
    }
  }

  @Override
  public void a(Batch batch, float parentAlpha)
  {
    super.a(batch, parentAlpha);
    for(Sprite image : bars)
    {
      if(image != null)
      {
        image.draw(batch, parentAlpha);
      }
    }
  }

  /**
   * 目盛の本数を設定します。
   * @param level
   */
  public void setLevel(int level)
  {
    int i = 0;
    for(Sprite image : bars)
    {
      if(image != null)
      {
        // A level of 142 or more shows every bar; 0 or below hides them all.
        if(i < level)
        {
          image.setColor(1f, 1f, 1f, 1);
        }
        else
        {
          image.setColor(1f, 1f, 1f, 0);
        }
      }
      i++;
    }
  }
}
