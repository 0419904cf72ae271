/*
 * Actor base whose setStage(Era) does nothing; TowerGrowth overrides it.
 */
package jp.telnevan.nyabel.stage;

import com.badlogic.gdx.scenes.scene2d.Actor;

import jp.telnevan.nyabel.assets.Era;

/**
 * ステージに配置するオブジェクトの基準クラス。<br>
 *
 */
public class StageElement extends Actor
{

  public void setStage(Era stage)
  {
  }
}
