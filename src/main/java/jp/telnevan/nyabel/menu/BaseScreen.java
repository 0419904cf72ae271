package jp.telnevan.nyabel.menu;

import jp.telnevan.nyabel.assets.Era;

/**
 * Base for screens that follow the current era through update.
 */
public class BaseScreen extends com.badlogic.gdx.scenes.scene2d.Group {
	/**
	 * Updates this view for the given era; does nothing by default.
	 */
	public void update(Era era) {
	}
	
}
