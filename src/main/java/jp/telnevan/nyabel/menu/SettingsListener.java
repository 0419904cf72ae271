package jp.telnevan.nyabel.menu;


/**
 * On release, opens settings through the activity. screen.getStage() must return a
 * shop.MainScreen, or the cast throws.
 */
class SettingsListener extends com.badlogic.gdx.scenes.scene2d.utils.DragListener {
	final MainScreen screen;

	SettingsListener(MainScreen mainScreen_) {
		screen = mainScreen_;
	}

	@Override
	public void b(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y,
			int pointer, int button) {
		super.b(event, x, y, pointer, button);
		jp.telnevan.nyabel.shop.MainScreen main = (jp.telnevan.nyabel.shop.MainScreen) screen.getStage();
		main.navigator.activity.showSettings();
	}
};
