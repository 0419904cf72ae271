/*
 * Runs the libGDX application: it owns five scene2d stages, draws whichever one is current, and
 * switches between them when a tab is chosen or `changeState` is called. `create` loads assets and
 * sound and sets up a 640×1036 fit viewport. It then builds the screens and opens the prologue on
 * first launch, otherwise the main screen. Finally it calls `resume` itself. `pause` writes player
 * and tower state through NyabelDatabase, and `resume` reloads it. `changeState` also toggles the
 * icon banner, may switch BGM, routes input to the new stage and reports a screen name to the
 * activity.
 */
package jp.telnevan.nyabel.assets;

import android.content.SharedPreferences;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.Viewport;

import jp.telnevan.nyabel.callback.ItemCallback;
import jp.telnevan.nyabel.callback.ResultListener;
import jp.telnevan.nyabel.android.AdPrefs;
import jp.telnevan.nyabel.android.MainActivity;
import jp.telnevan.nyabel.common.BgmTrack;
import jp.telnevan.nyabel.common.NyabelApplication;
import jp.telnevan.nyabel.common.NyabelDatabase;
import jp.telnevan.nyabel.common.SoundManager;
import jp.telnevan.nyabel.common.data.Gauge;
import jp.telnevan.nyabel.common.data.StageProgress;
import jp.telnevan.nyabel.common.data.UnitData;
import jp.telnevan.nyabel.shop.BaseScreen;
import jp.telnevan.nyabel.shop.BuildListener;
import jp.telnevan.nyabel.shop.ChallengeScreen;
import jp.telnevan.nyabel.shop.HistoryScreen;
import jp.telnevan.nyabel.shop.IntroScreen;
import jp.telnevan.nyabel.shop.MainScreen;
import jp.telnevan.nyabel.shop.ShopScreen;
import jp.telnevan.nyabel.tabbar.TabSelectionListener;
import jp.telnevan.nyabel.tabbar.TabType;

public class GameScreen extends com.badlogic.gdx.ApplicationAdapter implements com.badlogic.gdx.ApplicationListener, TabSelectionListener {
  private MainScreen mainScene;
  private ChallengeScreen challengeScene;
  private IntroScreen prologueScene;
  private ShopScreen shopScene;
  private HistoryScreen historyScene;
  /**
   * The stage that `render` acts on and draws and that receives input; `changeState` sets it, and
   * it is null until `create` runs.
   */
  private com.badlogic.gdx.scenes.scene2d.Stage currentScene;
  /**
   * Taken from mainScene in `create` and handed to challengeScene, so both share the same updater.
   */
  private FrameUpdatable tickListener;
  private boolean initializing;
  private GameCallbacks callbacks;
  private ItemCallback saveData;
  private BuildListener resources;
  private ResultListener assets;
  public MainActivity activity;
  public boolean paused;
  com.badlogic.gdx.graphics.OrthographicCamera camera;
  Viewport viewport;

  SpriteBatch batch;
  /**
   * A BitmapFont despite its name, created in `create` at 2x scale in green.
   */
  BitmapFont shapeRenderer;

  /**
   * Only stores collaborators; stages, camera, viewport and batch stay null until `create`, so no
   * other method here should run before it.
   */
  public GameScreen(MainActivity activity, GameCallbacks callbacks, ItemCallback saveData, BuildListener resources, ResultListener assets) {
    this.callbacks = callbacks;
    this.saveData = saveData;
    this.resources = resources;
    this.assets = assets;
    this.activity = activity;
  }

  /**
   * Reactivates the main game first, then passes the index to the shop screen's `setNekoCount`.
   */
  public void selectShopItem(int index) {
    mainScene.activateMainGame();
    shopScene.setNekoCount(index);
  }

  @Override
  public void resize(int width, int height) {
    // FitViewport scales the 640×1036 world to the window while keeping its aspect ratio.
    viewport.update(width, height);
  }

  @Override
  public void create() {
    super.create();
    // While true, render() skips currentScene.act(); cleared only after resume() has run below.
    initializing = true;
    paused = false;
    // Assets and sound effects are loaded before any screen is constructed; `dispose` releases
    // both.
    GameAssets.loadAll();
    SoundManager.loadSoundEffects();

    camera = new com.badlogic.gdx.graphics.OrthographicCamera(640f, 1036f);
    viewport = new com.badlogic.gdx.utils.viewport.FitViewport(640f, 1036f, camera);

    prologueScene = new IntroScreen(viewport, this);
    historyScene = new HistoryScreen(viewport, this, assets);
    shopScene = new ShopScreen(viewport, this, assets);

    batch = new SpriteBatch();
    shapeRenderer = new BitmapFont();
    shapeRenderer.setScale(2f);
    shapeRenderer.setColor(com.badlogic.gdx.graphics.Color.GREEN);

    // Must be built before challengeScene, which receives the updater obtained from it on the next
    // line.
    mainScene = new MainScreen(viewport, this, this, saveData, resources, callbacks);
    tickListener = mainScene.asUpdater();
    challengeScene = new ChallengeScreen(viewport, this, resources, tickListener);
    // `isFirstGame` clears its flag, so the prologue opens only on the first launch; `changeState`
    // also sets currentScene before the next line uses it.
    changeState(isFirstGame() ? GameState.PROLOGUE : GameState.MAIN);
    com.badlogic.gdx.Gdx.input.setInputProcessor(currentScene);
    activity.finishSplash();
    // Called explicitly so the database reload and `mainScene.resume` happen at startup, while
    // `initializing` still blocks `act`.
    resume();
    initializing = false;
  }

  @Override
  public void onTabSelected(TabType tabType) {
    // Challenge and recommend only call the host callbacks and leave the scene unchanged; shop and
    // history switch scenes.
    switch (tabType) {
      case TAB_CHALLENGE:
        callbacks.openChallengeTab();
        break;
      case TAB_SHOP:
        // When the "show"/"shop" flag is false, the review dialog appears if the review flag is
        // set and the ad has expired; otherwise the ad offer appears. The shop opens in every
        // case.
        if (!AdPrefs.getFlag("show", "shop")) {
          if (AdPrefs.getFlag("show", "review") && AdPrefs.isAdExpired()) {
            activity.showReviewDialog();
          } else {
            activity.showAdOffer();
          }
        }
        changeState(GameState.SHOP);
        break;
      case TAB_HISTORY:
        // History shows the ad offer every time, with no flag check.
        activity.showAdOffer();
        changeState(GameState.HISTORY);
        break;
      case TAB_RECOMMEND:
        callbacks.openRecommendTab();
        break;
    }
  }

  /**
   * Every GameState value has a case, so screenName is always set before tracking. A state
   * rebuilds its stage on entry, except MAIN, which reuses mainScene as it is.
   */
  public void changeState(GameState gameState) {
    String screenName = "";
    switch (gameState) {
      case MAIN:
        setBannerVisible(true);
        currentScene = mainScene;
        screenName = "メインゲーム";
        break;
      case MAIN_RESET:
        setBannerVisible(true);
        // The action queue is cleared and reset before the main stage is rebuilt, and the level is
        // then set to 7.
        ActionQueue.clear();
        ActionQueue.reset();
        currentScene = mainScene;
        ((BaseScreen)currentScene).rebuild();
        mainScene.setLevel(7);
        screenName = "メインゲーム";
        break;
      case CHALLENGE:
        setBannerVisible(false);
        // BGM changes only for CHALLENGE and PROLOGUE; the other states keep the current track.
        SoundManager.switchBgm(BgmTrack.CHALLENGE);
        currentScene = challengeScene;
        ((ChallengeScreen)currentScene).rebuild();
        screenName = "ちゃれんじ";
        break;
      case PROLOGUE:
        setBannerVisible(false);
        SoundManager.switchBgm(BgmTrack.PROLOGUE);
        currentScene = prologueScene;
        ((BaseScreen)currentScene).rebuild();
        screenName = "プロローグ";
        break;
      case SHOP:
        setBannerVisible(false);
        currentScene = shopScene;
        shopScene.rebuild();
        // currentScene is already shopScene here, so `goBack` calls the shop's `onHide` and
        // reactivates the main game right after the rebuild.
        goBack();
        screenName = "しょっぷ";
        break;
      case HISTORY:
        setBannerVisible(false);
        currentScene = historyScene;
        historyScene.rebuild();
        screenName = "ひすとりー";
        break;
    }
    // Input follows the active stage, so only the shown screen receives touches.
    com.badlogic.gdx.Gdx.input.setInputProcessor(currentScene);
    activity.trackEvent(screenName);
  }

  public void forwardToChallenge(UnitData unitData) {
    challengeScene.setChallengeData(unitData);
  }

  public void setBannerVisible(boolean visible) {
    activity.setIconAdVisible(visible);
  }

  @Override
  public void render() {
    // 16384 = GL_COLOR_BUFFER_BIT
    com.badlogic.gdx.Gdx.gl.glClear(16384);
    // The clear color is set after the clear, so it applies to the next frame's `glClear`.
    com.badlogic.gdx.Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
    // currentScene.act() is skipped during setup or pause, but currentScene.draw() still runs every
    // frame.
    if (!initializing && !paused) {
      currentScene.act();
    }
    currentScene.draw();
  }

  @Override
  public void pause() {
    super.pause();
    // Player and tower fields are written back before BGM and the main scene are paused.
    StageProgress p = NyabelDatabase.player;
    NyabelDatabase.updatePlayer(p.exp, p.maxTowerLength, p.lastChallengeTime, p.challengeCount, p.bonus, p.lastTapBalloonTime, p.lastPlayGameTime);
    Gauge g = NyabelDatabase.tower;
    NyabelDatabase.updateTower(g.generation, g.length, g.backgroundPosition);
    SoundManager.pauseBgm();
    mainScene.pause();
  }

  @Override
  public void resume() {
    super.resume();
    // The database reloads before `mainScene.resume` runs.
    NyabelDatabase.reload();
    mainScene.resume();
    SoundManager.resumeBgm();
  }

  @Override
  public void dispose() {
    super.dispose();
    // Only the last-play-time argument gets a real value, the current time; all other player
    // fields are passed as -1.
    NyabelDatabase.updatePlayer(-1, -1f, -1L, -1, -1, -1L, System.currentTimeMillis());
    GameAssets.disposeAll();
    SoundManager.stopBgm();
    SoundManager.releaseSoundEffects();
  }

  /**
   * Returns false for the main, prologue and challenge stages and for any other value, including
   * null before `create`. Shop and history defer to their `onBack`.
   */
  public boolean canGoBack() {
    if (currentScene == mainScene || currentScene == prologueScene || currentScene == challengeScene) return false;
    if (currentScene == shopScene || currentScene == historyScene)
      return ((BaseScreen) currentScene).onBack();
    return false;
  }

  /**
   * Has an effect only on the shop or history stage, and it leaves currentScene unchanged.
   */
  public void goBack() {
    if (currentScene == shopScene || currentScene == historyScene) {
      ((BaseScreen)currentScene).onHide();
      mainScene.activateMainGame();
    }
  }

  public void showMainUi() {
    mainScene.refreshMainGame();
  }

  public void hideMainUi() {
    mainScene.deactivateMainGame();
  }

  // Returns true only on the very first launch and clears the flag
  private boolean isFirstGame() {
    SharedPreferences preferences = NyabelApplication.instance.getSharedPreferences("isFirst", 0);
    // A missing key defaults to true; `commit` writes synchronously, so the next call reads false.
    boolean isFirst = preferences.getBoolean("isFirstGame", true);
    if (isFirst) preferences
            .edit()
            .putBoolean("isFirstGame", false)
            .commit();
    return isFirst;
  }
}
