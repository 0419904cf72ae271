/*
 * Drag listener that pops its balloon on touch down and on each dragged move; pop() only acts on
 * its first call, so later events change nothing.
 */
package jp.telnevan.nyabel.stage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class BalloonTouchListener extends com.badlogic.gdx.scenes.scene2d.utils.DragListener
{
  final Balloon balloon;

  BalloonTouchListener(Balloon balloon)
  {
    this.balloon = balloon;
  }
  @Override
  public void touchDragged(InputEvent event, float x, float y, int pointer)
  {
    this.balloon.pop();
  }

  @Override
  public boolean touchDown(InputEvent event, float x, float y, int pointer,
      int button)
  {
    this.balloon.pop();
    // Returning DragListener's result keeps the touch tracked so drag events follow.
    return super.touchDown(event, x, y, pointer, button);
  }
  
}
