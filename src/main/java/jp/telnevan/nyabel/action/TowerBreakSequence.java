/*
 * Wobbles an actor around x 140 at a fixed y, then lets TowerBreakStep decide whether a cat
 * accident happens. The constructor queues nineteen 0.1 s moves ending at 140, 1.9 s in all. It
 * also reads from the database's failed list whether this cat type may have a random accident. The
 * quake sound plays at construction, not when the sequence starts running. TowerBreakStep later
 * calls shouldAccident and accidentType.
 */
package jp.telnevan.nyabel.action;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import java.util.Random;

import jp.telnevan.nyabel.android.MainActivity;
import jp.telnevan.nyabel.cat.CatType;
import jp.telnevan.nyabel.common.NyabelDatabase;
import jp.telnevan.nyabel.common.SoundManager;
import jp.telnevan.nyabel.common.data.EventData;
import jp.telnevan.nyabel.common.data.EventType2;

public class TowerBreakSequence extends SequenceAction
{
    int[] offsets = new int[]{5, -15, 10, -10, 15, -15, 20, -20, 15, -15, 20, -20, 15, -15, 10, -10, 5, -5, 0};
    private float elapsed;
    private CatType type;
    boolean canAccident;

    public TowerBreakSequence(CatType catType, float y)
    {
        super();
        this.type = catType;
        this.addAction(Actions.moveTo(150, y, 0.1f));
        this.addAction(Actions.moveTo(110, y, 0.1f));
        this.addAction(Actions.moveTo(160, y, 0.1f));
        this.addAction(Actions.moveTo(120, y, 0.1f));
        this.addAction(Actions.moveTo(170, y, 0.1f));
        this.addAction(Actions.moveTo(110, y, 0.1f));
        this.addAction(Actions.moveTo(180, y, 0.1f));
        this.addAction(Actions.moveTo(100, y, 0.1f));
        this.addAction(Actions.moveTo(170, y, 0.1f));
        this.addAction(Actions.moveTo(110, y, 0.1f));
        this.addAction(Actions.moveTo(180, y, 0.1f));
        this.addAction(Actions.moveTo(100, y, 0.1f));
        this.addAction(Actions.moveTo(170, y, 0.1f));
        this.addAction(Actions.moveTo(110, y, 0.1f));
        this.addAction(Actions.moveTo(160, y, 0.1f));
        this.addAction(Actions.moveTo(120, y, 0.1f));
        this.addAction(Actions.moveTo(150, y, 0.1f));
        this.addAction(Actions.moveTo(130, y, 0.1f));
        this.addAction(Actions.moveTo(140, y, 0.1f));
        this.addAction(new TowerBreakStep(this));
        elapsed = 0;
        // The index is ordinal + 11; for example, ordinal 2 reads entry 13, so the list must hold
        // that entry. A failedRate of 99 or more rules out a random accident.
        this.canAccident = ((EventData)NyabelDatabase.getFailedList().get(13 + type.ordinal() - 2)).failedRate < 99;
        SoundManager.playQuakeTower();
    }

    final boolean shouldAccident()
    {
        boolean result = false;

        // A non-null sharedFlag overrides both canAccident and the random roll, and its value is
        // used directly.
        if (MainActivity.sharedFlag != null)
        {
            result = MainActivity.sharedFlag;
        }
        else if (this.canAccident && 30 > new Random().nextInt(100) + 1)
        {
            result = true;
        }

        return result;
    }

    final EventType2 accidentType()
    {
        EventType2 result;

        // Uses the same mapping as ShakeSequence.accidentForType; unmatched types give
        // CAT_ACCIDENT_SAGAWA.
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

    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
    }
}
