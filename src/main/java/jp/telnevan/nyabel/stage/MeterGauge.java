/*
 * Gauge screen that layers a base image, a MeterBars row and a marker group, and maps a tower
 * height to a bar count out of 142. The era's bounds come from ItemLookup stored crosswise, so
 * maxValue holds the lower bound and minValue the upper. update re-reads the bounds for the new
 * era and recomputes the bars from the stored value.
 */
package jp.telnevan.nyabel.stage;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import jp.telnevan.nyabel.assets.Era;
import jp.telnevan.nyabel.assets.GameAssets;
import jp.telnevan.nyabel.menu.BaseScreen;
import jp.telnevan.nyabel.common.ItemLookup;

public class MeterGauge extends BaseScreen
{

  private Sprite base;

  private Group marker;
  private MeterBars bars;
  
  private int maxLevel = 142;
  private int level;
  
  private float minValue;
  private float maxValue;
  private float value;

  public MeterGauge(float initialValue, Era age)
  {
    base = new Sprite(GameAssets.loadLinearTexture("meterBase@2x.png"));
    this.b(new Image(base));

    marker = new Group();
    marker.a(5, 5);
    
    bars = new MeterBars();
    bars.a(5, 5);
    this.b(bars);

    this.b(marker);
    
    this.maxValue = ItemLookup.getItemMinValue(age);
    this.minValue = ItemLookup.getItemMaxValue(age);
    this.value = initialValue;

    setValue(initialValue);
    
    this.applyRange(age);
    this.level = 0;
  }
  /**
   * 時代に応じた値の範囲を設定する。<br>
   *
   * @param age
   */
  private void applyRange(Era age)
  {
    // maxに比べたら気持ち悪いが逆
    this.minValue = ItemLookup.getItemMaxValue(age);
    this.maxValue = ItemLookup.getItemMinValue(age);
  }

  @Override
  public void a(Batch batch, float parentAlpha)
  {
    super.a(batch, parentAlpha);
  }

  @Override
  public void update(Era stage)
  {
    super.update(stage);
    applyRange(stage);
    this.level = 0;
    setValue(this.value);
  }

  public void setValue(float value)
  {
    // The stored value is the height itself, so update can measure it again in a new era. level
    // uses its offset above the era's minimum, which is held in maxValue.
    this.value = value;
    // Example: bounds 100 to 200 and value 150 give (150 − 100) / (200 − 100) × 142 = 71 bars.
    this.level = (int) (((value - maxValue) / (minValue - maxValue)) * maxLevel);
    // Only the top is clamped; a value under the lower bound gives a negative level, and setLevel
    // then hides every bar.
    if(level > maxLevel)
    {
      level = maxLevel;
    }
    this.bars.setLevel(level);
  }
}
