package jp.telnevan.nyabel.menu;

import jp.telnevan.nyabel.assets.GameAssets;
import jp.telnevan.nyabel.stage.FinishCallback;
import jp.telnevan.nyabel.stage.ThunderEffect;

/**
 * Spawns a flash over the whole game area, and then notifies a callback.
 */
public class FlashScreen extends EventPanel {
	
	private FinishCallback listener;
	private com.badlogic.gdx.scenes.scene2d.ui.Image flashImage;
	private float elapsed;
	/**
	 * Construct a new flash.
	 * @param listener a callback to notify when the flash is finished
	 */
	public FlashScreen(FinishCallback listener) {
		super();
		b(new ThunderEffect(listener));

		this.listener = listener;
		com.badlogic.gdx.graphics.Texture texture = GameAssets.loadLinearTexture("flash@2x.png");

		flashImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(texture);
		// 640 by 1036 are the same full-area values used by the other panels in this package.
		flashImage.a_(640.0f);
		flashImage.c(1036.0f);
		b(flashImage);
		flashImage.b(1f, 1f, 1f, 0f);

		// wait, then fade the flash in
		com.badlogic.gdx.scenes.scene2d.actions.SequenceAction anim = new com.badlogic.gdx.scenes.scene2d.actions.SequenceAction(
			com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(2.8f),
			com.badlogic.gdx.scenes.scene2d.actions.Actions.color(new com.badlogic.gdx.graphics.Color(1, 1, 1, 1f), 1)
		);
	
		flashImage.a(anim);

		elapsed = 0;
	}

	@Override
	public void finishNow() {
		A_();
		listener.onFinish();
	}

	@Override
	public void a(float delta) {
		super.a(delta);
		elapsed += delta;
		// 3.8 s is the 2.8 s wait plus the 1 s fade, so the callback comes once the fade has
		// ended.
		if (elapsed > 3.8f) {
			A_();
			listener.onFinish();
		}
	}

}
