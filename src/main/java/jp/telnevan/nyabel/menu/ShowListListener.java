/*
 * A click listener for a ScreenTitleBar that calls openRecommendTab on the activity behind the
 * owner's HistoryScreen navigator.
 */
package jp.telnevan.nyabel.menu;

import jp.telnevan.nyabel.shop.HistoryScreen;

class ShowListListener 
extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final ScreenTitleBar owner;

    ShowListListener(ScreenTitleBar owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void b(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        super.b(event, x, y);
        // owner.getStage() must be a HistoryScreen, or the cast throws ClassCastException.
        HistoryScreen screen = (HistoryScreen)this.owner.getStage();
        // screen.navigator and its activity must both be non-null, or the click throws
        // NullPointerException.
        screen.navigator.activity.openRecommendTab();
    }
}
