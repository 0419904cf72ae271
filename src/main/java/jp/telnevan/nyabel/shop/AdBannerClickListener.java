/*
 * Click listener for the shop's ad banner image: its overridden b runs the superclass b, then asks
 * the navigator's activity to openAdBanner and plays the tap sound.
 */
package jp.telnevan.nyabel.shop;

import jp.telnevan.nyabel.common.SoundManager;

class AdBannerClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	final ShopScreen shop;
	AdBannerClickListener(ShopScreen s) {
		shop = s;
	}
	@Override
	public void b(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
		super.b(event, x, y);
		shop.navigator.activity.openAdBanner();
		SoundManager.playTap();
	}
}
