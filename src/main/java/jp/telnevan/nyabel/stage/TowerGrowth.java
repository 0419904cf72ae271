/*
 * Grows the tower height toward a target in fixed ticks and mirrors it into the game data. Every
 * ratio seconds, if no blocking queue action is current and the limit is not exceeded, value moves
 * toward target by at most growRate; crossing a step boundary enqueues GROWTH_TOWER and passing
 * limit clamps value and pushes WRATH_OF_GOD. The new value goes to the MainScreen parent and
 * NyabelDatabase, and every tickInterval seconds the tower record is passed to updateTower.
 */
package jp.telnevan.nyabel.stage;

import jp.telnevan.nyabel.assets.ActionQueue;
import jp.telnevan.nyabel.menu.MainScreen;
import jp.telnevan.nyabel.assets.TowerAction;
import jp.telnevan.nyabel.assets.Era;
import jp.telnevan.nyabel.common.ItemLookup;
import jp.telnevan.nyabel.common.NyabelDatabase;
import jp.telnevan.nyabel.common.data.Gauge;
import jp.telnevan.nyabel.common.data.TextureData;

/**
 * 塔を育てるためのアクターです。<br>
 * 高さゲージの管理及び、状態の管理を行う。<br>
 *
 *
 */
public class TowerGrowth extends StageElement
{

  /**
   * デフォルト最大値。
   */
  private float limit = 3776;
  /**
   * このActorが扱う単位サイズ。<br>
   */
  private float stepSize = 0.7f;

  /**
   * ゲージが伸びる速度。
   */
  private float growRate = 0.5f;

  /**
   * Seconds between growth ticks, compared in isReady.
   */
  private float ratio = 0.2f;

  /**
   * タワーの高さを表します。<br>
   */
  private float value;

  /**
   * Starts at 0, so nothing grows until setTarget gives a number above value.
   */
  private float target;
  
  private Era stage;

  /**
   * 前回の更新から経過した時間。<br>
   * ゲージが伸びるタイミングで使用。
   */
  private float timeSinceCheck;

  private static float tickInterval = 10f;
  private float tickTimer = 0f;
  
  /**
   * 最後に一度押し出しを行ったステップ数。<br>
   */
  private int lastStep = 0;

  /**
   * 初期値と時代を指定してtowerActionを生成する。<br>
   *
   * @param initialValue
   * @param age
   */
  public TowerGrowth(float initialValue, Era age)
  {
    // setStage replaces the default stepSize, growRate and limit with the era's config.
    this.value = initialValue;
    this.setStage(age);
    this.stage = age;
  }

  /**
   * Returns false while ActionQueue.current is one of the seven cases below, and true otherwise,
   * including when current is null.
   */
  private boolean isSpecialStatus()
  {
    boolean result = true;
    if(ActionQueue.current != null)
    {
      // 特殊状態の場合は成長しない
      switch (ActionQueue.current)
      {
      case SCROLL_TOWER:
        // 推移中
      case CHALLENGE:
        // 試練中
      case QUAKE_TOWER:
        // 地震
      case WRATH_OF_GOD:
        // 天罰
      case BREAK_TOWER:
        // 負け
      case FAILED_BUILD:
        // 難航
      case DEVELOP_CIVILIZATION:
        // 文明発達
        result = false;
        break;
      default:
        break;
      }
    }
    return result;
  }

  /**
   * 最大サイズを超えているかを判定します。<br>
   * 宇宙世代だけは常にfalse。<br>
   *
   * @return
   */
  private boolean isOverLimit()
  {
    return this.value > this.limit && this.stage != Era.COSMOS_GENERATION;
  }

  /**
   * 更新可能かを判定します。<br>
   *
   * @return
   */
  private boolean isReady()
  {
    // With ratio 0.2 this is true once more than 0.2 s has accumulated.
    return (this.timeSinceCheck / this.ratio) > 1;
  }

  /**
   * タワーの押し出しをチェックします。
   */
  private void updateStep()
  {
    int prevStep = this.lastStep;
    // Example: stepSize 0.7, value 1.9 to 2.4 moves step 2 to 3 and enqueues one GROWTH_TOWER;
    // several steps crossed at once still enqueue only one.
    int currentStep = (int) (this.value / this.stepSize);
    this.lastStep = currentStep;
    if(currentStep != prevStep)
    {
      ActionQueue.enqueue(TowerAction.GROWTH_TOWER);
    }
  }

  /**
   * 成長可能かを判定します。<br>
   *
   * @return
   */
  private boolean canGrow()
  {
    return (!this.isOverLimit() || this.stage == Era.COSMOS_GENERATION) && this.isSpecialStatus();
  }


  @Override
  public void a(float delta)
  {
    super.a(delta);
    
    this.timeSinceCheck += delta;
    if(this.isReady() && this.canGrow())
    {
      // 成長
      if(this.target > this.value)
      {
        // まだ目標に到達していない
        float diff = this.target - this.value; // 目標に対して足りない量

        if(diff > this.growRate)
        {
          this.value += this.growRate;
        }
        else
        {
          this.value += diff; // 足りない分を埋める
        }
        
        // 押し出しチェック
        this.updateStep();
        
        // 上限チェック
        if(this.isOverLimit())
        {
          // Subtracting the overshoot leaves value exactly at limit, e.g. limit 3776 and value
          // 3776.5 give 3776.
          float over = this.value - this.limit;
          this.value -= over;
          ActionQueue.pushFront(TowerAction.WRATH_OF_GOD);
        }

        ((MainScreen)this.getParent()).setDistance(this.value);
        // The cast above needs a MainScreen parent; length and maxTowerLength change only in
        // memory here, and the timer below passes the tower fields to updateTower.
        NyabelDatabase.tower.length = this.value;
        if(NyabelDatabase.player.maxTowerLength < this.value)
        {
          NyabelDatabase.player.maxTowerLength = this.value;
        }
      }
      // リセット
      this.timeSinceCheck = 0f;
    }
    
    this.tickTimer += delta;
    // tickInterval is static, so all instances share 10 s; this save runs whether or not the tower
    // grew.
    if(this.tickTimer > this.tickInterval)
    {
      this.tickTimer = 0;
      Gauge tower = NyabelDatabase.tower;
      NyabelDatabase.updateTower(tower.generation, tower.length, tower.backgroundPosition);
    }
  }

  @Override
  public void setStage(Era stage)
  {
    TextureData config = ItemLookup.getItemConfig(stage);
    this.stepSize = config.lengthPerGrade;
    // growRate equals lengthPerGrade, so one tick adds at most one step length.
    this.growRate = config.lengthPerGrade;
    this.limit = config.nextBuildLength;
    
    this.stage = stage;
  }


  /**
   * 塔の目標の高さを設定します。
   *
   * @param value
   */
  public void setTarget(float value)
  {
    this.target = value;
  }
}
