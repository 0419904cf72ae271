/*
 * Final step of ShakeSequence. It stores the accident event for the owner's cat type in
 * ActionQueue.settings, then opens the result screen.
 */
package jp.telnevan.nyabel.action;

import com.badlogic.gdx.scenes.scene2d.Action;

import jp.telnevan.nyabel.assets.ActionQueue;
import jp.telnevan.nyabel.menu.MainGameScreen;

class ShakeResultAction extends Action
{
    final ShakeSequence owner;

    ShakeResultAction(ShakeSequence shakeSequence)
    {
        super();
        this.owner = shakeSequence;
    }

    @Override
    public boolean a(float delta)
    {
        ActionQueue.settings = this.owner.accidentForType(this.owner.type);
        ((MainGameScreen)this.getActor().getParent()).openResultScreen();
        return true;
    }
}
