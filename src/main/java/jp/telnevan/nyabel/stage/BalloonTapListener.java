/*
 * Drag listener that pops its balloon once a drag starts, after DragListener has done its own
 * drag-start handling; pop() ignores calls after the first.
 */
package jp.telnevan.nyabel.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class BalloonTapListener extends com.badlogic.gdx.scenes.scene2d.utils.DragListener
{

  final Balloon balloon;

  BalloonTapListener(Balloon balloon)
  {
    this.balloon = balloon;
  }
  @Override
  public void dragStart(InputEvent event, float x, float y, int pointer)
  {
    super.dragStart(event, x, y, pointer);
    this.balloon.pop();
  }
}
