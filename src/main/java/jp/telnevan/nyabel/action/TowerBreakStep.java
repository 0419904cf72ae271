/*
 * Last step of TowerBreakSequence. On an accident it stores the event, pushes BREAK_TOWER to the
 * front of ActionQueue and starts the quake; otherwise it resets ActionQueue.
 */
package jp.telnevan.nyabel.action;

import com.badlogic.gdx.scenes.scene2d.Action;

import jp.telnevan.nyabel.assets.ActionQueue;
import jp.telnevan.nyabel.assets.TowerAction;
import jp.telnevan.nyabel.menu.MainGameScreen;

class TowerBreakStep extends Action
{
    final TowerBreakSequence owner;

    TowerBreakStep(TowerBreakSequence tower)
    {
        super();
        this.owner = tower;
    }

    @Override
    public boolean a(float delta)
    {
        // shouldAccident rolls anew on each call, so it is called only once here. The parent must
        // be a MainGameScreen for the cast below.
        if (this.owner.shouldAccident())
        {
            ActionQueue.settings = this.owner.accidentType();
            ActionQueue.pushFront(TowerAction.BREAK_TOWER);
            ((MainGameScreen)this.getActor().getParent()).triggerQuake();
        }
        else
        {
            ActionQueue.reset();
        }

        return true;
    }
}
