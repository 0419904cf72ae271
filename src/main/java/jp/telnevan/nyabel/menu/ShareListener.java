package jp.telnevan.nyabel.menu;

/**
 * On release, asks the screen's getParent() to share the tower height. getParent() must return a
 * MainMenu, or the cast throws.
 */
class ShareListener extends com.badlogic.gdx.scenes.scene2d.utils.DragListener {
	final MainScreen screen;

	ShareListener(MainScreen mainScreen_) {
		screen = mainScreen_;
	}

	@Override
	public boolean touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void b(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y,
			int pointer, int button) {
		super.b(event, x, y, pointer, button);
		
		MainGameScreen main = (MainGameScreen) screen.getParent();
		main.shareTowerHeight();
	}
};
