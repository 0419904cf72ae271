/*
 * Shakes an actor horizontally around x at a fixed y, then records an accident event and opens the
 * result screen. The steps run in order: a 1.9 s delay, ShakeStep's sound, fifteen 0.1 s moves,
 * then ShakeResultAction. ShakeResultAction reads type through accidentForType. The moves and
 * delay total 3.4 s.
 */
package jp.telnevan.nyabel.action;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import jp.telnevan.nyabel.cat.CatType;
import jp.telnevan.nyabel.common.data.EventType2;

public class ShakeSequence extends SequenceAction
{
    int[] offsets = new int[]{5, -15, 10, -10, 15, -15, 20, -20, 15, -15, 20, -20, 15, -15, 10, -10, 5, -5, 0};
    private float elapsed;
    CatType type;

    /**
     * Note the argument order: y comes before x. The offsets grow 10, 20, 30, 40 and shrink back,
     * alternating sides, so the last move lands exactly on x.
     */
    public ShakeSequence(CatType catType, float y, float x)
    {
        super();
        this.type = catType;
        this.addAction(Actions.delay(1.9f));
        this.addAction(new ShakeStep(this));
        this.addAction(Actions.moveTo(x + 10, y, 0.1f));
        this.addAction(Actions.moveTo(x - 10, y, 0.1f));
        this.addAction(Actions.moveTo(x + 20, y, 0.1f));
        this.addAction(Actions.moveTo(x - 20, y, 0.1f));
        this.addAction(Actions.moveTo(x + 30, y, 0.1f));
        this.addAction(Actions.moveTo(x - 30, y, 0.1f));
        this.addAction(Actions.moveTo(x + 40, y, 0.1f));
        this.addAction(Actions.moveTo(x - 40, y, 0.1f));
        this.addAction(Actions.moveTo(x + 30, y, 0.1f));
        this.addAction(Actions.moveTo(x - 30, y, 0.1f));
        this.addAction(Actions.moveTo(x + 20, y, 0.1f));
        this.addAction(Actions.moveTo(x - 20, y, 0.1f));
        this.addAction(Actions.moveTo(x + 10, y, 0.1f));
        this.addAction(Actions.moveTo(x - 10, y, 0.1f));
        this.addAction(Actions.moveTo(x, y, 0.1f));
        this.addAction(new ShakeResultAction(this));
        elapsed = 0;
    }

    EventType2 accidentForType(CatType type)
    {
        EventType2 result;

        // Only four cat types have their own event; every other type maps to CAT_ACCIDENT_SAGAWA.
        // A null type throws NullPointerException at this switch.
        switch (type)
        {
        case CAT_TYPE_HAIKAN:
            result = EventType2.CAT_ACCIDENT_MARIO;break;
        case CAT_TYPE_IRON:
            result = EventType2.CAT_ACCIDENT_IRON;break;
        case CAT_TYPE_JUKI:
            result = EventType2.CAT_ACCIDENT_JUKI;break;
        case CAT_TYPE_KINESIST:
            result = EventType2.CAT_ACCIDENT_KINESIST;break;
        default:
            result = EventType2.CAT_ACCIDENT_SAGAWA;
        }

        return result;
    }

    @Override
    public boolean a(float delta)
    {
        boolean result = super.a(delta);
        return result;
    }
}
