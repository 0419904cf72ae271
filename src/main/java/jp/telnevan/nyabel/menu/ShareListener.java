package jp.telnevan.nyabel.menu;

/**
 * On release, asks the screen's g() to share the tower height. g() must return a MainMenu, or the
 * cast throws.
 */
class ShareListener extends com.badlogic.gdx.scenes.scene2d.utils.DragListener {
	final MainScreen screen;

	ShareListener(MainScreen mainScreen_) {
		screen = mainScreen_;
	}

	@Override
	public boolean a(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
		return super.a(event, x, y, pointer, button);
	}

	@Override
	public void b(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y,
			int pointer, int button) {
		super.b(event, x, y, pointer, button);
		
		MainGameScreen main = (MainGameScreen) screen.g();
		main.shareTowerHeight();
	}
};
