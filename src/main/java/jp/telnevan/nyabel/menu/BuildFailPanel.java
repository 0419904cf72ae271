/*
 * Assembles the failed-challenge overlay for the challenge held in ActionQueue.settings: a
 * background texture, the fail banner, and the disaster text image from ImagePaths.pathForDisaster
 * placed 30 units below the banner by its k() and m() values. It then passes a() a
 * BuildFailClickListener carrying the challenge and its EventData, and switches the music to
 * FAILED_CHALLENGE. The report to gameScreen happens only when that listener fires, never during
 * construction.
 */
package jp.telnevan.nyabel.menu;

import jp.telnevan.nyabel.android.ImagePaths;
import jp.telnevan.nyabel.assets.ActionQueue;
import jp.telnevan.nyabel.assets.GameAssets;
import jp.telnevan.nyabel.common.BgmTrack;
import jp.telnevan.nyabel.common.NyabelDatabase;
import jp.telnevan.nyabel.common.SoundManager;
import jp.telnevan.nyabel.common.data.EventData;
import jp.telnevan.nyabel.common.data.EventType2;

/**
 * Overlay shown when a challenge build fails; touching it reports the
 * failure to the build listener.
 */
public class BuildFailPanel extends com.badlogic.gdx.scenes.scene2d.Group {
	jp.telnevan.nyabel.shop.BuildListener gameScreen;
	
	public BuildFailPanel(jp.telnevan.nyabel.shop.BuildListener listener) {
		
		// Shared static state: ActionQueue.settings must already hold the failed challenge when
		// this constructor runs.
		EventType2 challenge = ActionQueue.settings;
		EventData info = getChallenge(challenge);

		com.badlogic.gdx.graphics.Texture bgTex = GameAssets.loadTexture("bg/bg_black@2x.png");
		com.badlogic.gdx.scenes.scene2d.ui.Image bg = new com.badlogic.gdx.scenes.scene2d.ui.Image(bgTex);
		bg.b(1, 1, 1, 0.8f);
		bg.c(1036.0f);
		bg.a_(640.0f);
		b(bg);


		com.badlogic.gdx.graphics.Texture failTex = GameAssets.loadTexture("build_fail/buildFail@2x.png");

		com.badlogic.gdx.scenes.scene2d.ui.Image failImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(failTex);

		failImage.a((640.0f - failImage.l()) / 2, 600);

		b(failImage);

		com.badlogic.gdx.graphics.Texture textTex = GameAssets.loadTexture(ImagePaths.pathForDisaster(challenge));

		com.badlogic.gdx.scenes.scene2d.ui.Image image = new com.badlogic.gdx.scenes.scene2d.ui.Image(textTex);
		image.a(0, failImage.k() - image.m() - 30);
		b(image);


		// When the panel is touched, report the failure details to the listener.
		gameScreen = listener;
		a(new BuildFailClickListener(this, info, challenge));

		SoundManager.switchBgm(BgmTrack.FAILED_CHALLENGE);

	}

	/**
	 * Indexes the failed list by enum ordinal, so its entries must follow EventType2's declaration
	 * order; the element is cast to EventData.
	 */
	private EventData getChallenge(EventType2 challenge) {
		return (EventData) NyabelDatabase.getFailedList().get(challenge.ordinal());
	}

}
