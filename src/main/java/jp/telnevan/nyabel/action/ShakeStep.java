/*
 * Sequence step that plays the tower brake sound and returns true. ShakeSequence adds it right
 * after its 1.9 s delay.
 */
package jp.telnevan.nyabel.action;

import com.badlogic.gdx.scenes.scene2d.Action;

import jp.telnevan.nyabel.common.SoundManager;

class ShakeStep extends Action
{
    final ShakeSequence owner;

    ShakeStep(ShakeSequence shakeSequence)
    {
        super();
        this.owner = shakeSequence;
    }

    @Override
    public boolean a(float delta)
    {
        SoundManager.playBrakeTower();
        return true;
    }
}
