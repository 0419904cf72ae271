package jp.telnevan.nyabel.action;

import com.badlogic.gdx.f.a.a_2;

import jp.telnevan.nyabel.assets.ActionQueue;
import jp.telnevan.nyabel.menu.MainGameScreen;

class ShakeResultAction extends a_2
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
        // settings is assigned before openResultScreen is called. The cast throws
        // ClassCastException for any other screen type.
        ActionQueue.settings = this.owner.accidentForType(this.owner.type);
        ((MainGameScreen)this.b().g()).openResultScreen();
        return true;
    }
}
