/*
 * Runs the main tower-building screen. The constructor loads the saved tower, derives the era from
 * its length, builds the tower, flash, control, status and tab panels, and starts the stage music.
 * On each call, a(float) takes one TowerAction from ActionQueue and dispatches it in handleEvent,
 * rechecks the hourly challenge refill about once a second, and counts down fever time. When an
 * event's tutorial flag is set, that event shows a TutorialPanel, and the panel's DoneCallback
 * later runs the same step the direct path would. scrollX and stage hold the screen's running
 * height and era. Most persistent state is read from and written to NyabelDatabase's static tower
 * and player.
 */
package jp.telnevan.nyabel.menu;

import java.io.File;
import java.util.Locale;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;

import jp.telnevan.nyabel.assets.ActionQueue;
import jp.telnevan.nyabel.assets.Era;
import jp.telnevan.nyabel.assets.GameAssets;
import jp.telnevan.nyabel.assets.GameCallbacks;
import jp.telnevan.nyabel.assets.Pausable;
import jp.telnevan.nyabel.assets.Resumable;
import jp.telnevan.nyabel.assets.ScreenshotUtils;
import jp.telnevan.nyabel.assets.TowerAction;
import jp.telnevan.nyabel.action.ShakeSequence;
import jp.telnevan.nyabel.android.AdPrefs;
import jp.telnevan.nyabel.cat.CatCallback;
import jp.telnevan.nyabel.cat.CatType;
import jp.telnevan.nyabel.common.BgmTrack;
import jp.telnevan.nyabel.common.GameConfig;
import jp.telnevan.nyabel.common.GrowthRate;
import jp.telnevan.nyabel.common.ItemLookup;
import jp.telnevan.nyabel.common.NyabelDatabase;
import jp.telnevan.nyabel.common.SessionTimer;
import jp.telnevan.nyabel.common.SoundManager;
import jp.telnevan.nyabel.common.StageResolver;
import jp.telnevan.nyabel.common.data.EventData;
import jp.telnevan.nyabel.common.data.EventType2;
import jp.telnevan.nyabel.common.data.Gauge;
import jp.telnevan.nyabel.common.data.StageProgress;
import jp.telnevan.nyabel.common.data.TextureData;
import jp.telnevan.nyabel.callback.ItemCallback;
import jp.telnevan.nyabel.shop.BuildListener;
import jp.telnevan.nyabel.stage.CutInEffect;
import jp.telnevan.nyabel.tabbar.TabBar;
import jp.telnevan.nyabel.tabbar.TabSelectionListener;

public class MainGameScreen extends BackgroundView implements Disposable, CatCallback, Pausable, Resumable {
    /**
     * Matches the flash overlay: 60 repeats of a 0.1 s fade up plus a 0.1 s fade down last 60 ×
     * 0.2 = 12 s.
     */
    private static final float FEVER_DURATION = 12.0f; // 約12秒

    private ScrollTowerScreen towerPanel;
    private MainScreen statusBar;
    private TableScreen controlPanel;
    private Image flashImage;

    private TabBar tabBar;
    private Era stage;
    private BuildListener buildListener;
    private GameCallbacks gameCallbacks;

    /**
     * Running tower height. It starts at the saved tower length and grows by each onAmount amount;
     * it picks the starting era and feeds the status gauge.
     */
    private float scrollX;
    private TabSelectionListener tabSelectionListener;
    private ItemCallback itemCallback;

    /**
     * Package-private so GodCallback can check it. startFever sets it; endFever clears it, and so
     * does a(float) once feverTimer passes feverDuration.
     */
    boolean feverActive;
    private float feverTimer;
    private float feverDuration = FEVER_DURATION;
    /**
     * Seconds since a(float) last called checkDailyBonus.
     */
    private float tickTimer;

    public MainGameScreen(ItemCallback itemCallback, TabSelectionListener tabSelectionListener, BuildListener buildListener, GameCallbacks gameCallbacks) {
        {
            // initialize tower
            NyabelDatabase.tower = NyabelDatabase.getTower();
            // scrollX starts at the saved tower length, and everything built below derives its
            // starting state from it, so the tower must be loaded first.
            scrollX = NyabelDatabase.tower.length;

        }
        {
            // initialize stage
            stage = StageResolver.stageAt(scrollX);
            // Runs before setEra so the saved build lengths match the player's current bonus.
            NyabelDatabase.saveBuildLengths(NyabelDatabase.getPlayer().bonus);
            setEra(stage, scrollX);
        }

        {
            // tower
            towerPanel = new ScrollTowerScreen(scrollX);
            towerPanel.a(140, StageResolver.columnOffset(scrollX));
            b(towerPanel);
        }

        {
            // fever flash overlay
            flashImage = new Image(GameAssets.loadTexture("flash@2x.png"));
            flashImage.a(0, 0);
            flashImage.a(false);
            b(flashImage);
        }

        {
            // control panel
            controlPanel = new TableScreen(this);
            b(controlPanel);
        }

        {
            // status bar
            statusBar = new MainScreen(stage);

            statusBar.a(16, 860);

            b(statusBar);
        }
        // Must be assigned before the tab bar below, which is built from
        // this.tabSelectionListener.
        this.itemCallback = itemCallback;
        this.tabSelectionListener = tabSelectionListener;
        {
            // bottom tab bar
            tabBar = new TabBar(this.tabSelectionListener);
            tabBar.a(0, 0);
            b(tabBar);
        }

        this.buildListener = buildListener;
        this.gameCallbacks = gameCallbacks;

        a("main_game_group");

        feverTimer = 0;

        // 起動時にBGMを再生
        SoundManager.switchBgm(SoundManager.trackForStage(stage));

        tickTimer = 0;

        // Runs last because it calls tabBar.refreshBadge, so the tab bar must already exist.
        checkDailyBonus();
    }

    /**
     * Disables navigation, then runs the flash overlay for 60 cycles of fading to 0.7 alpha and
     * back, switches to fever music and shows a cut-in. Fever time itself is counted in a(float),
     * not here. ActionQueue.reset is called last.
     */
    final void startFever() {
        ((jp.telnevan.nyabel.shop.MainScreen) getStage()).setNavigationEnabled(false);
        feverActive = true;
        flashImage.a(true);
        flashImage.b(1, 1, 1, 0);
        SequenceAction flashSequence = new SequenceAction(Actions.color(new Color(1, 1, 1, 0.7f), 0.1f), Actions.color(new Color(1, 1, 1, 0), 0.1f));
        flashImage.a(Actions.repeat(60, flashSequence));
        // フィーバー用BGMに切り替え
        SoundManager.switchBgm(BgmTrack.FEVER);
        b(new CutInEffect());
        ActionQueue.reset();
    }

    private void refreshTowerPanel() {
        towerPanel.startScroll();
    }

    /**
     * findActor searches children by name, so while an actor named "god_event" is present no
     * second GodEventScreen is added.
     */
    final void showGodEvent() {
        if (findActor("god_event") == null) {
            b(new GodEventScreen(stage));
        }
    }

    /**
     * Refills player.challengeCount by one per elapsed hour, capped at 3. Example: level 0, gain 2 gives 2,
     * and startTime moves forward 2 × 3600000 ms so the partial hour still counts. Level 1, gain 5
     * is capped at 3 and startTime becomes -1.
     */
    private void checkDailyBonus() {
        StageProgress player = NyabelDatabase.player;
        long startTime = player.lastChallengeTime;
        long now = System.currentTimeMillis();
        // Nothing is refilled when the count is already 3 or the timer has not expired, but
        // updateRemaining and the badge refresh below still run on every call.
        if (player.challengeCount < 3 && SessionTimer.isExpired(startTime, now)) {
            int gain = SessionTimer.elapsedHours(startTime, now);
            int newCount = player.challengeCount + gain;
            if (newCount > 3) {
                newCount = 3;
            }
            long updatedStart;
            if (newCount >= 3) {
                updatedStart = -1;
            } else {
                updatedStart = startTime + 3600000 * gain;
            }
            NyabelDatabase.updatePlayer(-1, -1, updatedStart, newCount, -1, -1, -1);
            tabBar.refreshBadge();
        }
        SessionTimer.updateRemaining(startTime, now);
        tabBar.refreshBadge();
    }

    /**
     * Drops a block of the given cat type on the tower; reached from the quake event directly or
     * through QuakeCallback.
     */
    void applyEventAction(CatType catType) {
        towerPanel.dropBlock(catType);
    }

    /**
     * Each TowerAction gets one branch. For FEVER, WRATH_OF_GOD and QUAKE_TOWER, when AdPrefs'
     * "show" flag for that event is set, only a tutorial is shown and the break skips the direct
     * step; the callback passed to the tutorial runs that step once it is done.
     */
    private void handleEvent(TowerAction action) {
        switch (action) {
            case GROWTH_TOWER:
                refreshTowerPanel();
                break;
            case FEVER:
                if (AdPrefs.getFlag("show", "fever")) {
                    b(new TutorialPanel(TutorialType.FEVER, ((jp.telnevan.nyabel.shop.MainScreen) getStage()).navigator.activity, new FeverCallback(this)));
                    break;
                }
                startFever();
                break;
            case FAILED_BUILD:
                openFailedResult();
                break;
            case WRATH_OF_GOD:
                ((jp.telnevan.nyabel.shop.MainScreen) getStage()).setNavigationEnabled(false);
                if (AdPrefs.getFlag("show", "god")) {
                    b(new TutorialPanel(TutorialType.GOD, ((jp.telnevan.nyabel.shop.MainScreen) getStage()).navigator.activity, new GodCallback(this)));
                    break;
                }
                // An active fever is stopped before the god event is shown, the same order
                // GodCallback uses.
                if (feverActive) {
                    endFever();
                }
                showGodEvent();
                break;
            case QUAKE_TOWER:
                if (AdPrefs.getFlag("show", "quake")) {
                    b(new TutorialPanel(TutorialType.QUAKE, ((jp.telnevan.nyabel.shop.MainScreen) getStage()).navigator.activity, new QuakeCallback(this)));
                    break;
                }
                // Reads ActionQueue.listener now, whereas QuakeCallback reads it only when the
                // tutorial finishes.
                applyEventAction(ActionQueue.listener);
                break;
            case BREAK_TOWER:
                triggerQuake();
                break;
            case DEVELOP_CIVILIZATION:
                // Advances to the next Era by ordinal, so the Era declaration order defines the
                // civilization sequence.
                stage = Era.values()[stage.ordinal() + 1];
                developCivilization(stage);
                break;
            default:
                break;
        }
    }

    /**
     * Records a failed build. The tower generation goes up by one, the best height is kept, exp
     * grows by the current era's breakExp, and a folk id is drawn from the event's failedRate;
     * updateChallengeResult stores all of these. GameConfig.apply receives the matching values
     * together with the old and new bonus and the height. ActionQueue.disable is called last.
     */
    private void buildItem(EventType2 eventType) {
        Gauge towerState = NyabelDatabase.tower;
        StageProgress playerState = NyabelDatabase.player;

        int newSegmentCount = towerState.generation + 1;
        float currentHeight = towerState.length;
        float bestHeight = playerState.maxTowerLength;

        // The best height is the higher of the current length and the stored record.
        float currentHighest = currentHeight > bestHeight ? currentHeight : bestHeight;

        // The failed-event list is indexed by EventType2 ordinal, so its order must follow the
        // enum's declaration order.
        EventData eventData = (EventData) NyabelDatabase.getFailedList().get(eventType.ordinal());

        int folkId = GrowthRate.nextRate(eventData.failedRate);

        // The era comes from the current tower length, not from the stage field.
        Era currentStage = StageResolver.stageAt(currentHeight);
        TextureData itemData = NyabelDatabase.getCivilization(currentStage.ordinal());

        int newExp = playerState.exp + itemData.breakExp;

        // The event bonus is added only while the event is not yet open. Example: a bonus of 10
        // and an event bonus of 5 give 15 for an unopened event and stay at 10 for an opened one;
        // the sum is cast back to int.
        int newTotalBonus = playerState.bonus;
        if (!eventData.open) {
            newTotalBonus = (int) (newTotalBonus + eventData.bonus);
        }

        GameConfig.apply(//
                ItemLookup.getItemName(currentStage), //
                itemData.breakExp, //
                eventData.title, //
                eventData.failedRate, //
                !eventData.open, //
                playerState.bonus, newTotalBonus, currentHeight);

        NyabelDatabase.updateChallengeResult(newSegmentCount, currentHighest, newExp, newTotalBonus, folkId,
                eventData.type);

        ActionQueue.disable();
    }

    /**
     * Grants the new era's buildExp and shows the era's name through itemCallback and on the
     * status bar. It then moves the shop selection, tower panel and background to the era and
     * marks the era open. The shop selection is given NyabelDatabase.player.exp as read after
     * updatePlayer runs.
     */
    private void developCivilization(Era era) {
        TextureData civilization = ItemLookup.getItemConfig(era);
        itemCallback.onCivilizationDeveloped(civilization.buildExp, civilization.name);
        statusBar.setMessage(civilization.name);
        statusBar.update(era);
        int currentExp = NyabelDatabase.player.exp;
        NyabelDatabase.updatePlayer(civilization.buildExp + currentExp, -1.0f, -1L, -1, -1, -1L, -1L);
        ((jp.telnevan.nyabel.shop.MainScreen) getStage()).navigator.selectShopItem(NyabelDatabase.player.exp);
        towerPanel.update(era);
        setEra(era);
        NyabelDatabase.openCivilization(era);
        ActionQueue.reset();
    }

    @Override
    public void resume() {
        controlPanel.balloonLayer.spawnInitialCats();
    }

    /**
     * Pairs with resume on the control panel's balloon layer: saveAndReset here, spawnInitialCats
     * on resume.
     */
    @Override
    public void pause() {
        controlPanel.balloonLayer.saveAndReset();
    }

    /**
     * Returns nothing; it shows the MAIN tutorial only when AdPrefs' "show"/"main" flag is set,
     * with a callback that does nothing when the tutorial closes.
     */
    public void getBackgroundPath() {
        if (AdPrefs.getFlag("show", "main")) {
            b(new TutorialPanel(TutorialType.MAIN, ((jp.telnevan.nyabel.shop.MainScreen) getStage()).navigator.activity, new MainPopupCallback(this)));
        }
    }

    /**
     * Reports whether fever is active and changes no state.
     */
    public boolean reset() {
        return feverActive;
    }

    /**
     * Stops fever immediately. Unlike the timed end in a(float), it pauses the BGM instead of
     * switching back to the stage track.
     */
    public void endFever() {
        feverTimer = 0;
        feverActive = false;
        SoundManager.pauseBgm();
        flashImage.a(false);
    }

    public void shareTowerHeight() {
        File saved = ScreenshotUtils.saveScreenshot();
        // Locale.JAPAN with %.1f gives one decimal place; for example, 123.46 becomes "123.5".
        String heightStr = String.format(Locale.JAPAN, "%.1f", NyabelDatabase.tower.length);
        // Hands the screenshot file to gameCallbacks together with a Japanese share message that
        // contains the height.
        gameCallbacks.saveScreenshot(saved,
                "にゃんこたちは果たして月へたどり着けるのか!? 現在の高さ" + heightStr + "m #ニャベルの塔");
    }

    public void playStageMusic() {
        // ステージ固有のBGMを再生
        SoundManager.switchBgm(SoundManager.trackForStage(stage));
    }

    public void refreshStatusBar() {
        statusBar.refreshScore();
    }

    public void refreshControlPanel() {
        controlPanel.spawnBalloon();
    }

    /**
     * Unlike openFailedResult, it first records the failed build for ActionQueue.settings, then
     * shows the same BuildFailPanel with navigation disabled.
     */
    public void openResultScreen() {
        buildItem(ActionQueue.settings);
        ((jp.telnevan.nyabel.shop.MainScreen) getStage()).setNavigationEnabled(false);
        b(new BuildFailPanel(buildListener));
    }

    /**
     * Plays the fall sound, slides the tower panel to -1036 on the y axis over 0.3 seconds, and
     * runs a ShakeSequence on the control panel with ActionQueue.listener.
     */
    public void triggerQuake() {
        SoundManager.playFallTower();
        towerPanel.a(Actions.moveTo(towerPanel.j(), -1036, 0.3f));
        controlPanel.a(new ShakeSequence(ActionQueue.listener, controlPanel.k(), controlPanel.j()));
    }

    public void openFailedResult() {
        ((jp.telnevan.nyabel.shop.MainScreen) getStage()).setNavigationEnabled(false);
        b(new BuildFailPanel(buildListener));
    }

    @Override
    public void a(float delta) {
        // Handles at most one queued action per call, before the parent update runs.
        TowerAction action = ActionQueue.poll();
        if (action != null) {
            handleEvent(action);
        }
        super.a(delta);

        tickTimer += delta;
        // The timer resets to 0 instead of having 1 subtracted, so the excess is dropped and
        // checks come at least one second apart.
        if (tickTimer > 1.0f) {
            checkDailyBonus();
            tickTimer = 0;
        }

        if (feverActive) {
            flashImage.a(true);
            feverTimer += delta;
            // With 1/60 s frames, fever ends on the frame where the count passes 12, about 720
            // frames after startFever.
            if (feverTimer > feverDuration) {
                feverTimer = 0;
                feverActive = false;
                // ステージBGMに戻す
                SoundManager.switchBgm(SoundManager.trackForStage(stage));
                flashImage.a(false);
            }
        }
    }

    @Override
    public void dispose() {
    }

    @Override
    public void a(Batch batch, float parentAlpha) {
        super.a(batch, parentAlpha);
    }

    @Override
    public void onAmount(float amount) {
        rebuildBackgrounds(amount);
    }

    public void updateBalance(int i) {
        controlPanel.setCount(i);
    }

    /**
     * Adds amount to scrollX and sends the new total to the status gauge; a negative amount lowers
     * it. Example: 100 plus 2.5 gives a gauge value of 102.5.
     */
    public void rebuildBackgrounds(float amount) {
        scrollX += amount;

        statusBar.setGauge(scrollX);
    }
}
