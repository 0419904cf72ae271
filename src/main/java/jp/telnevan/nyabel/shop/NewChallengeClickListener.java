/*
 * Listener that ShopScreen attaches to the shop_new_challenge image: its overridden b runs the
 * superclass b, opens the NEW_CHALLENGE page through showMenuGroup, then plays the tap sound.
 */
package jp.telnevan.nyabel.shop;

import jp.telnevan.nyabel.menu.MenuItemType;
import jp.telnevan.nyabel.common.SoundManager;

class NewChallengeClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	final ShopScreen shop;
	NewChallengeClickListener(ShopScreen s) {
		shop = s;
	}
	@Override
	public void b(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
		super.b(event, x, y);
		shop.showMenuGroup(MenuItemType.NEW_CHALLENGE);
		SoundManager.playTap();
	}
}
