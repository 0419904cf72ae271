/*
 * A click listener for a ScreenTitleBar. Depending on its ListMode, it calls hideMenus on a
 * HistoryScreen or slideOutMenus on a ShopScreen reached through the owner's getStage(). It then
 * turns the owner's nav mode off and plays the tap sound.
 */
package jp.telnevan.nyabel.menu;

import jp.telnevan.nyabel.common.SoundManager;
import jp.telnevan.nyabel.shop.HistoryScreen;
import jp.telnevan.nyabel.shop.ShopScreen;

class ModeChangeListener 
extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final ScreenTitleBar owner;
    private final ListMode mode;

    ModeChangeListener(ScreenTitleBar owner, ListMode listMode) {
        super();
        this.owner = owner;
        this.mode = listMode;
    }

    @Override
    public void b(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        super.b(event, x, y);
        // The mode must match the screen: HISTORY casts owner.getStage() to HistoryScreen and SHOP
        // casts it to ShopScreen. A mismatch throws ClassCastException.
        switch (this.mode) {
            case HISTORY: {
                HistoryScreen screen = (HistoryScreen)this.owner.getStage();
                screen.hideMenus();
                break;
            }
            case SHOP: {
                ShopScreen screen = (ShopScreen)this.owner.getStage();
                screen.slideOutMenus();
            }
        }
        // This runs after either case, so the owner leaves nav mode and the sound plays in both
        // modes.
        this.owner.setNavMode(false);
        SoundManager.playTap();
    }
}
