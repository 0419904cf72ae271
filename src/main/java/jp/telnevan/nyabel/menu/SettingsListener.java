package jp.telnevan.nyabel.menu;


/**
 * On release, opens settings through the activity. screen.f() must return a GameStage, or the cast
 * throws.
 */
class SettingsListener extends com.badlogic.gdx.f.a.c.i {
	final MainScreen screen;

	SettingsListener(MainScreen mainScreen_) {
		screen = mainScreen_;
	}

	@Override
	public void b(com.badlogic.gdx.f.a.f event, float x, float y,
			int pointer, int button) {
		super.b(event, x, y, pointer, button);
		jp.telnevan.nyabel.shop.MainScreen main = (jp.telnevan.nyabel.shop.MainScreen) screen.f();
		main.navigator.activity.showSettings();
	}
};
