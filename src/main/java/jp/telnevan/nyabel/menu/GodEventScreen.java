/*
 * Drives a staged event for one Era. The constructor builds a fading backdrop and a skip label,
 * and a(float) adds a NameCardActor once elapsed passes showDelay. The card's onCutinDone adds a
 * KaminoPanel, whose onComplete adds a FlashScreen handed this screen as FinishCallback. onFinish
 * then rolls the outcome, rewrites ActionQueue and, on failure, saves progress through
 * NyabelDatabase and GameConfig. The skip label's listener calls notifyEventActors to finish every
 * child named "event".
 */
package jp.telnevan.nyabel.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Random;

import jp.telnevan.nyabel.android.MainActivity;
import jp.telnevan.nyabel.assets.ActionQueue;
import jp.telnevan.nyabel.assets.Era;
import jp.telnevan.nyabel.assets.GameAssets;
import jp.telnevan.nyabel.assets.TowerAction;
import jp.telnevan.nyabel.action.FadeInAction;
import jp.telnevan.nyabel.stage.FinishCallback;
import jp.telnevan.nyabel.common.BgmTrack;
import jp.telnevan.nyabel.common.GameConfig;
import jp.telnevan.nyabel.common.GrowthRate;
import jp.telnevan.nyabel.common.ItemLookup;
import jp.telnevan.nyabel.common.NyabelDatabase;
import jp.telnevan.nyabel.common.SoundManager;
import jp.telnevan.nyabel.common.data.EventData;
import jp.telnevan.nyabel.common.data.EventType2;
import jp.telnevan.nyabel.common.data.Gauge;
import jp.telnevan.nyabel.common.data.StageProgress;
import jp.telnevan.nyabel.common.data.TextureData;

/**
 * Runs the sequence: after showDelay comes the NameCardActor, then a KaminoPanel, then a
 * FlashScreen. onFinish rolls the outcome and queues the next TowerAction.
 */
public class GodEventScreen extends com.badlogic.gdx.scenes.scene2d.Group implements FinishCallback, CutinListener, GodEventListener {

    /**
     * Its ordinal indexes both getFailedList and getCivilization, and it also selects the title,
     * texts and failure EventType2.
     */
    private Era level;
    NameCardActor nameCard;
    private final float showDelay = 0.75f;
    KaminoPanel kaminoPanel;
    float elapsed = 0;
    /**
     * Keeps createNameCard to a single call however long a(float) keeps running.
     */
    boolean started = false;
    com.badlogic.gdx.scenes.scene2d.ui.Label skipButton;

    public GodEventScreen(Era level) {
        com.badlogic.gdx.graphics.Texture texture = GameAssets.loadTexture("bg/bg_black@2x.png");
        com.badlogic.gdx.scenes.scene2d.ui.Image bg = new com.badlogic.gdx.scenes.scene2d.ui.Image(texture);
        bg.b(1, 1, 1, 0.8f);
        bg.c(1036f);
        bg.a_(640f);
        // The fade's callback is a ScreenCallbackStub, whose onTrigger does nothing.
        bg.a(new FadeInAction(0.75f, 1.5f, 0, 0.8f, new ScreenCallbackStub(this)));
        b(bg);
        a_(640f);
        c(1036f);

        skipButton = new com.badlogic.gdx.scenes.scene2d.ui.Label("スキップ",
                new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(GameAssets.skipFont, com.badlogic.gdx.graphics.Color.WHITE));
        skipButton.a(640 - skipButton.l() - 50, 300);
        skipButton.a(new SkipClickListener(this));
        skipButton.a(com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn(showDelay));
        b(skipButton);

        a("god_event");
        SoundManager.switchBgm(BgmTrack.WRATH_OF_GOD);

        this.level = level;
    }

    /**
     * Casts every child whose v() equals "event" to EventPanel and calls finishNow on it. Children
     * with other names or a null name are left alone, and a child named "event" that is not an
     * EventPanel throws ClassCastException.
     */
    final void notifyEventActors() {
        // notify event panels
        for(Actor actor : getChildren()) {
            String type = actor.v();
            if(type != null && ("event".equals(type))) {
                ((EventPanel)actor).finishNow();
            }
        }
    }

    /**
     * When MainActivity.sharedFlag is set, its negation is the result and no roll happens.
     * Otherwise the result is true when failedRate is at least a roll of 1 to 100: a failedRate of
     * 30 succeeds on rolls 1 to 30, 0 never succeeds, and 100 or more always does.
     */
    private boolean rollSuccess() {
        boolean result;
        if(MainActivity.sharedFlag != null) {
            result = !MainActivity.sharedFlag;
        }
        else {
            EventData data = (EventData) NyabelDatabase.getFailedList().get(level.ordinal());
            Random rnd = new Random();
            // roll results.
            result = data.failedRate >= rnd.nextInt(100) + 1;
        }
        return result;
    }

    /**
     * Runs only on failure. The segment becomes generation + 1, and the length takes the higher of tower
     * and player, so 0.4 against 0.7 gives 0.7. An event that is not open adds its bonus to the player's
     * bonus, and an open one keeps it.
     */
    private void applyResults() {
        // --- save progress
        Gauge gauge = NyabelDatabase.tower;
        StageProgress player = NyabelDatabase.player;
        // update stage segment
        int segment = gauge.generation + 1;
        float gaugeFill = gauge.length;
        float playerFill = player.maxTowerLength;
        float fill = gaugeFill > playerFill ? gaugeFill : playerFill; // find highest rate
        // update growth rate
        EventData failedEvent = (EventData) NyabelDatabase.getFailedList().get(level.ordinal());
        int currentGrowth = failedEvent.failedRate;
        // The next growth rate is derived from the event's current failedRate and saved with the
        // result below.
        int growth = GrowthRate.nextRate(currentGrowth);
        TextureData newAge = NyabelDatabase.getCivilization(level.ordinal());
        // count adds the era's breakExp to the player's exp.
        int count = player.exp + newAge.breakExp;
        int maxLevel = player.bonus;
        int newMax;
        if(!failedEvent.open) {
            newMax = (int) (maxLevel + failedEvent.bonus);
        }
        else {
            newMax = player.bonus;
        }

        // Receives both the old bonus and newMax, plus the tower's own fill, not the higher fill
        // saved below.
        GameConfig.apply(
                ItemLookup.getItemName(level),
                newAge.breakExp,
                failedEvent.title,
                failedEvent.failedRate,
                !failedEvent.open,
                player.bonus,
                newMax,
                gaugeFill);

        // Saves segment, fill, count, newMax, growth and the event type together.
        NyabelDatabase.updateChallengeResult(segment, fill, count, newMax, growth, failedEvent.type);
    }

    /**
     * Five eras map to their own EventType2; any other Era value falls to WRATH_OF_GOD_GENESIS.
     */
    private EventType2 resolveResult() {
        EventType2 type;
        switch (level) {
            case NEKOPOTAMIA:
                type = EventType2.WRATH_OF_GOD_NEKOPOTA;
                break;
            case RONYA:
                type = EventType2.WRATH_OF_GOD_RONYA;
                break;
            case RUNEKSSANS:
                type = EventType2.WRATH_OF_GOD_RUNEKO;
                break;
            case NYAN_REVOLUTION:
                type = EventType2.WRATH_OF_GOD_NYANREVO;
                break;
            case POST_NEKOISM:
                type = EventType2.WRATH_OF_GOD_POST_NEKOISM;
                break;
            default:
                type = EventType2.WRATH_OF_GOD_GENESIS;
                break;
        }
        return type;
    }

    private void createKaminoPanel(boolean result) {
        kaminoPanel = new KaminoPanel(level, this, result);
        b(kaminoPanel);

        // With libGDX's argument order, this reinserts skipButton right after the new panel, so
        // the skip label stays later in child order than each panel added.
        addActorAfter(kaminoPanel, skipButton);
    }

    private void createNameCard() {
        nameCard = new NameCardActor(level, this);
        b(nameCard);

        addActorAfter(nameCard, skipButton);
    }

    @Override
    public void onComplete() {
        // Relies on onCutinDone having already set kaminoPanel; called earlier, this throws
        // NullPointerException.
        kaminoPanel.A_();

        FlashScreen screen = new FlashScreen(this);
        b(screen);

        addActorAfter(screen, skipButton);
    }

    @Override
    public void onFinish() {
        A_();

        ActionQueue.remove(TowerAction.WRATH_OF_GOD);

        // The queue is cleared after WRATH_OF_GOD is removed, so the action pushed below is the
        // only one queued before reset.
        ActionQueue.clear();
        // Success only queues DEVELOP_CIVILIZATION. Failure saves results and sets
        // ActionQueue.settings before FAILED_BUILD is queued, and success leaves settings as it
        // was.
        if(rollSuccess()) {
            ActionQueue.pushFront(TowerAction.DEVELOP_CIVILIZATION);
        }
        else {
            applyResults();
            ActionQueue.settings = resolveResult();
            ActionQueue.pushFront(TowerAction.FAILED_BUILD);
        }

        ActionQueue.reset();
    }

    @Override
    public void a(float delta) {
        super.a(delta);
        elapsed += delta;
        // After 0.75 of accumulated delta the name card appears once.
        if(!started && elapsed > showDelay) {
            started = true;
            createNameCard();
        }
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        super.a(batch, parentAlpha);
    }

    @Override
    public void onCutinDone(boolean result) {
        // The card's finished flag becomes the panel's result, and a true result advances the
        // panel's text at once.
        createKaminoPanel(result);
        nameCard.A_();
    }
}
