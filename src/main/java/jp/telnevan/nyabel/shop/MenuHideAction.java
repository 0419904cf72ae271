package jp.telnevan.nyabel.shop;

// Hides the actor it runs on and finishes at once
class MenuHideAction extends com.badlogic.gdx.scenes.scene2d.Action {
	final ShopScreen shop;
	MenuHideAction(ShopScreen s) {
		shop = s;
	}
	/**
	 * Each actor running this ends with a(false), the state the info pages start in.
	 */
	@Override
	public boolean a(float delta) {
		getActor().a(false);
		return true;
	}
}
