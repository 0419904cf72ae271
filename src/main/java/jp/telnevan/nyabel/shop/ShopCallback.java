/*
 * Completion callback that ShopScreen hands to its shop TutorialPanel; onDone does nothing, so
 * finishing that tutorial starts no further step.
 */
package jp.telnevan.nyabel.shop;

import jp.telnevan.nyabel.menu.DoneCallback;

public class ShopCallback implements DoneCallback{
	final ShopScreen shop;
	public ShopCallback(ShopScreen s) {
		shop = s;
	}
	@Override
	public void onDone() {
		// do nothing
	}
}
