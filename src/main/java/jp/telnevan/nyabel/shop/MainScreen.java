/*
 * Hosts the main game. root holds one MainGameScreen built from the stored callbacks, and rebuild
 * replaces both with new instances. pause and resume pass on to any child of root that implements
 * Pausable or Resumable. update passes the frame time to the child tagged "main_game_group". The
 * remaining methods forward to the current MainGameScreen or to the navigator's banner.
 */
package jp.telnevan.nyabel.shop;

import jp.telnevan.nyabel.assets.FrameUpdatable;
import jp.telnevan.nyabel.assets.GameCallbacks;
import jp.telnevan.nyabel.assets.GameScreen;
import jp.telnevan.nyabel.assets.Pausable;
import jp.telnevan.nyabel.assets.Resumable;
import jp.telnevan.nyabel.callback.ItemCallback;
import jp.telnevan.nyabel.menu.MainGameScreen;
import jp.telnevan.nyabel.tabbar.TabSelectionListener;

public class MainScreen extends BaseScreen implements com.badlogic.gdx.utils.Disposable, Pausable, FrameUpdatable, Resumable {
    private com.badlogic.gdx.scenes.scene2d.Group root;
    private MainGameScreen mainGame;
    private TabSelectionListener progressStore;
    private BuildListener buildListener;
    private ItemCallback itemCallback;
    private GameCallbacks settings;

    public MainScreen(com.badlogic.gdx.utils.viewport.Viewport context, GameScreen callback,
                      TabSelectionListener store, ItemCallback itemCallback,
                      BuildListener listener, GameCallbacks settings) {
        super(context, callback);
        this.progressStore = store;
        this.itemCallback = itemCallback;
        this.buildListener = listener;
        this.settings = settings;
        // rebuild passes the four stored callbacks to MainGameScreen, so it must run after they
        // are assigned.
        rebuild();
    }

    @Override
    public void resume() {
        for (com.badlogic.gdx.scenes.scene2d.Actor actor : root.getChildren()) {
            if (actor instanceof Resumable) {
                ((Resumable)actor).resume();
            }
        }
    }

    @Override
    public void pause() {
        for (com.badlogic.gdx.scenes.scene2d.Actor actor : root.getChildren()) {
            if (actor instanceof Pausable) {
                ((Pausable)actor).pause();
            }
        }
    }

    public void setNavigationEnabled(boolean enabled) {
        navigator.setBannerVisible(enabled);
    }

    @Override
    public void update(float dt) {
        // Only a child whose v() equals the tag is cast and updated; other children are skipped.
        for (com.badlogic.gdx.scenes.scene2d.Actor actor : root.getChildren()) {
            if (actor.v().equals("main_game_group")) {
                ((MainGameScreen) actor).rebuildBackgrounds(dt);
            }
        }
    }

    /**
     * Acts on the MainGameScreen made by the latest rebuild.
     */
    public void setLevel(int value) {
        mainGame.updateBalance(value);
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public void rebuild() {
        // Each rebuild makes a new root and a new MainGameScreen, so later calls such as setLevel
        // reach the new instance.
        clear();
        root = new com.badlogic.gdx.scenes.scene2d.Group();

        mainGame = new MainGameScreen(itemCallback, progressStore, buildListener, settings);
        root.b(mainGame);
        addActor(root);

        mainGame.getBackgroundPath();
    }

    public FrameUpdatable asUpdater() {
        return this;
    }

    public void refreshMainGame() {
        // Finds the game by its tag; if no such child exists, no stage music is played.
        com.badlogic.gdx.scenes.scene2d.Actor actor = root.findActor("main_game_group");
        if (actor != null) {
            ((MainGameScreen)actor).playStageMusic();
        }
    }

    public void activateMainGame() {
        mainGame.refreshStatusBar();
    }

    public void deactivateMainGame() {
        mainGame.refreshControlPanel();
    }

}
