/*
 * Listener that ShopScreen attaches to the shop_new_neko image: its overridden b runs the
 * superclass b, opens the NEW_CAT page through showMenuGroup, then plays the tap sound.
 */
package jp.telnevan.nyabel.shop;

import jp.telnevan.nyabel.menu.MenuItemType;
import jp.telnevan.nyabel.common.SoundManager;

class NewCatClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener{
	final ShopScreen shop;
	NewCatClickListener(ShopScreen s) {
		shop = s;
	}
	@Override
	public void b(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
		super.b(event, x, y);
		shop.showMenuGroup(MenuItemType.NEW_CAT);
		SoundManager.playTap();
	}
}
