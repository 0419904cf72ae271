package jp.telnevan.nyabel.shop;

import jp.telnevan.nyabel.assets.GameScreen;
import jp.telnevan.nyabel.assets.GameState;

/**
 * Shared screen base: state changes go through the navigator, and rebuild, onBack and onHide are
 * no-op hooks for subclasses.
 */
public class BaseScreen extends com.badlogic.gdx.scenes.scene2d.Stage {
	public GameScreen navigator;

	public BaseScreen(com.badlogic.gdx.utils.viewport.Viewport skin, GameScreen screen) {
		super(skin);
		this.navigator = screen;
	}

	public void navigateTo(GameState state) {
		navigator.changeState(state);
	}
	
	public void rebuild() {

	}

	/**
	 * Returning false means this screen did not handle the back press.
	 */
	public boolean onBack() {
		return false;
	}
	
	public void onHide() {
		
	}
}
