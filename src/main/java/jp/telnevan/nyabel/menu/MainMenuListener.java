package jp.telnevan.nyabel.menu;

import jp.telnevan.nyabel.common.SoundManager;
import jp.telnevan.nyabel.assets.GameState;
import jp.telnevan.nyabel.shop.BaseScreen;

class MainMenuListener 
extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final ScreenTitleBar owner;

    MainMenuListener(ScreenTitleBar owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void b(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        super.b(event, x, y);
        // The cast needs owner.getStage() to be a BaseScreen, or it throws ClassCastException. Navigation
        // happens before the tap sound.
        BaseScreen screen = (BaseScreen)this.owner.getStage();
        screen.navigateTo(GameState.MAIN);
        SoundManager.playTap();
    }
}
