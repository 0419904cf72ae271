/*
 * A click listener for a ScreenTitleBar that adds a SHOP TutorialPanel to the owner's ShopScreen,
 * built from the screen's navigator activity and a ShopCallback for that screen.
 */
package jp.telnevan.nyabel.menu;

import jp.telnevan.nyabel.shop.ShopCallback;
import jp.telnevan.nyabel.shop.ShopScreen;

class ResetListListener 
extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final ScreenTitleBar owner;

    ResetListListener(ScreenTitleBar owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void b(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        super.b(event, x, y);
        // owner.getStage() must be a ShopScreen, or the cast throws ClassCastException.
        ShopScreen screen = (ShopScreen)this.owner.getStage();
        // Each click adds a new panel.
        screen.addActor(new TutorialPanel(TutorialType.SHOP, screen.navigator.activity, new ShopCallback(screen)));
    }
}
