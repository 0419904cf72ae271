/*
 * Shows the history screen: a background, two tappable images, a tower status panel, a tower image
 * placed by the current stage, and a title bar. Tapping the death-event image or the civilization
 * image slides in a ResultPage for BUILD_FAILED or CIVILIZATION. Both pages share resultListener
 * and are tagged "menu_info_group". onBack first hides any open page and resets the nav bar. Only
 * when no page is open does it go back to MAIN. rebuild refreshes the panel and moves the tower to
 * match the tower length.
 */
package jp.telnevan.nyabel.shop;

import jp.telnevan.nyabel.assets.ActorTextUtils;
import jp.telnevan.nyabel.assets.GameAssets;
import jp.telnevan.nyabel.assets.GameScreen;
import jp.telnevan.nyabel.assets.GameState;
import jp.telnevan.nyabel.callback.ResultListener;
import jp.telnevan.nyabel.common.NyabelDatabase;
import jp.telnevan.nyabel.common.SoundManager;
import jp.telnevan.nyabel.common.StageResolver;
import jp.telnevan.nyabel.menu.ListMode;
import jp.telnevan.nyabel.menu.MenuItemType;
import jp.telnevan.nyabel.menu.ResultPage;
import jp.telnevan.nyabel.menu.ScreenTitleBar;
import jp.telnevan.nyabel.menu.TowerStatusPanel;

public class HistoryScreen extends BaseScreen {
    com.badlogic.gdx.scenes.scene2d.Group root;
    com.badlogic.gdx.scenes.scene2d.ui.Image towerImage;
    TowerStatusPanel statusPanel;
    ScreenTitleBar navBar;
    ResultListener resultListener;

    public ResultPage civilizationInfo;
    private ResultPage buildFailedInfo;

    public HistoryScreen(com.badlogic.gdx.utils.viewport.Viewport skin, GameScreen navigator, ResultListener resultListener) {
        super(skin, navigator);
        this.resultListener = resultListener;
        root = new com.badlogic.gdx.scenes.scene2d.Group();

        com.badlogic.gdx.scenes.scene2d.ui.Image background = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.loadLinearTexture("history/history_background.png"));
        background.a(0, 0);
        root.b(background);

        com.badlogic.gdx.scenes.scene2d.ui.Image deathEvent = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.loadLinearTexture("history/history_death_event.png"));
        // The two images and the panel are stacked downward from y 936, each placed from the k()
        // of the one above, minus 20, minus its own m().
        deathEvent.a(119, 936 - deathEvent.m());
        root.b(deathEvent);
        addInfoListener(deathEvent, MenuItemType.BUILD_FAILED);

        com.badlogic.gdx.scenes.scene2d.ui.Image civImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.loadLinearTexture("history/history_civilization.png"));
        civImage.a(119, deathEvent.k() - 20 - civImage.m());
        root.b(civImage);
        addInfoListener(civImage, MenuItemType.CIVILIZATION);

        statusPanel = new TowerStatusPanel();
        statusPanel.a(119, civImage.k() - 20 - statusPanel.m());
        root.b(statusPanel);

        towerImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.loadLinearTexture("history/history_tower.png"));
        // The stage ordinal sets the tower height: stage 0 gives y -577, stage 1 gives -481, and
        // stage 3 gives -289, rising 96 per stage.
        int step = StageResolver.stageAt(NyabelDatabase.tower.length).ordinal();
        int towerY = (step - 1) * 96 + 159 - 640;
        towerImage.a(10, towerY);
        root.b(towerImage);

        // Both pages are made here and get a(false), so showInfo usually takes its refresh branch.
        // The tag string is the one onBack searches for.
        civilizationInfo = new ResultPage(MenuItemType.CIVILIZATION, resultListener);
        civilizationInfo.a("menu_info_group");
        civilizationInfo.a(false);
        root.b(civilizationInfo);

        buildFailedInfo = new ResultPage(MenuItemType.BUILD_FAILED, resultListener);
        buildFailedInfo.a("menu_info_group");
        buildFailedInfo.a(false);
        root.b(buildFailedInfo);

        navBar = new ScreenTitleBar(ListMode.HISTORY);
        navBar.a(0, 1036 - navBar.m());
        root.b(navBar);

        addActor(root);
    }

    /**
     * Each tap opens the page for the menu type captured here, then plays the tap sound.
     */
    private void addInfoListener(com.badlogic.gdx.scenes.scene2d.Actor actor, final MenuItemType menu) {
        actor.a(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public void b(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                super.b(event, x, y);
                showInfo(menu);
                SoundManager.playTap();
            }
        });
    }

    /**
     * A page is rebuilt only if its field is null. Otherwise it is refreshed, started at x 640 and
     * moved to x 0 over 0.3 seconds. The nav bar enters nav mode for every type, the default case
     * included.
     */
    private void showInfo(MenuItemType info) {
        switch (info) {
            case CIVILIZATION:
                if (civilizationInfo == null) {
                    civilizationInfo = new ResultPage(info, resultListener);
                    civilizationInfo.a("menu_info_group");
                    root.b(civilizationInfo);
                } else {
                    civilizationInfo.refresh();
                }
                civilizationInfo.a(true);
                civilizationInfo.a(640, 0);
                civilizationInfo.a(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(0, 0, 0.3f));
                break;
            case BUILD_FAILED:
                if (buildFailedInfo == null) {
                    buildFailedInfo = new ResultPage(info, resultListener);
                    buildFailedInfo.a("menu_info_group");
                    root.b(buildFailedInfo);
                } else {
                    buildFailedInfo.refresh();
                }
                buildFailedInfo.a(true);
                buildFailedInfo.a(640, 0);
                buildFailedInfo.a(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(0, 0, 0.3f));
                break;
            default:
                break;
        }
        navBar.setNavMode(true);
    }

    @Override
    public void rebuild() {
        super.rebuild();
        statusPanel.refresh();
        int step = StageResolver.stageAt(NyabelDatabase.tower.length).ordinal();
        // This is the same stage-to-height formula as the constructor, recomputed so the tower
        // follows the current length.
        int towerY = (step - 1) * 96 + 159 - 640;
        towerImage.a(10, towerY);
    }

    @Override
    public boolean onBack() {
        // The page check runs when the first child carrying the tag is found. If neither page
        // reports i(), the loop goes on and the screen falls through to MAIN. Back is reported as
        // handled in both cases.
        for (com.badlogic.gdx.scenes.scene2d.Actor actor : root.getChildren()) {
            if (ActorTextUtils.textEquals(actor, "menu_info_group")) {
                if (civilizationInfo.i() || buildFailedInfo.i()) {
                    hideMenus();
                    navBar.setNavMode(false);
                    return true;
                }
            }
        }
        navigateTo(GameState.MAIN);
        return true;
    }

    /**
     * Both pages are created together in the constructor, so checking one for null is enough to
     * refresh both.
     */
    @Override
    public void onHide() {
        super.onHide();
        if (civilizationInfo != null) {
            civilizationInfo.refresh();
            buildFailedInfo.refresh();
        }
    }

    /**
     * Slides the page back out to x 640 over 0.3 seconds. A single one-step action then calls
     * a(false) on the page it is attached to.
     */
    private com.badlogic.gdx.scenes.scene2d.actions.SequenceAction hideAction() {
        return new com.badlogic.gdx.scenes.scene2d.actions.SequenceAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(640, 0, 0.3f), new com.badlogic.gdx.scenes.scene2d.Action() {
            @Override
            public boolean a(float v) {
                getActor().a(false);
                return true;
            }
        });
    }

    /**
     * Only pages whose i() is true are slid out; onBack then turns off the nav bar's nav mode.
     */
    public void hideMenus() {
        // Each open page gets its own action.
        if (civilizationInfo.i()) {
            civilizationInfo.a(hideAction());
        }
        if (buildFailedInfo.i()) {
            buildFailedInfo.a(hideAction());
        }
    }

}
