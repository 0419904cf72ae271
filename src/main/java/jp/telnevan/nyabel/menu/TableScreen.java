/*
 * Table scene in which the cat layer is passed to b() between the table image and the fence image,
 * and a TableTouchListener reports cat taps to onCatTapped. Balloons are inserted at child index 0
 * by two routes. One is a tap count that runs while player.lastTapBalloonTime is 0. The other is a
 * timed roll once more than an hour has passed since a nonzero lastTapBalloonTime.
 */
package jp.telnevan.nyabel.menu;

import java.util.Random;

import jp.telnevan.nyabel.assets.GameAssets;
import jp.telnevan.nyabel.stage.Balloon;
import jp.telnevan.nyabel.cat.CatCallback;
import jp.telnevan.nyabel.common.NyabelDatabase;
import jp.telnevan.nyabel.common.data.StageProgress;

public class TableScreen extends com.badlogic.gdx.scenes.scene2d.Group {
	CatSpawnGroup balloonLayer;
	private int catCount;
	/**
	 * Accumulates only while a timed balloon may appear, and keeps its value, rather than
	 * resetting, while it may not.
	 */
	private float balloonTimer;

	com.badlogic.gdx.scenes.scene2d.ui.Image fenceImage;

	com.badlogic.gdx.scenes.scene2d.ui.Image tableImage;

	public TableScreen(CatCallback callback) {
		a_(640.0f);
		c(1036.0f);
		a(0, -70);

		com.badlogic.gdx.graphics.Texture teibanTex = GameAssets.loadTexture("stage/tableonly@2x.png");

		tableImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(teibanTex);
		tableImage.a(0, 295);
		b(tableImage);
		
		balloonLayer = new CatSpawnGroup(callback);
		b(balloonLayer);

		com.badlogic.gdx.graphics.Texture fenceTex = GameAssets.loadTexture("stage/table_fence@2x.png");
		fenceImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(fenceTex);
		b(fenceImage);

		catCount = 0;

		a(new TableTouchListener(this));
		balloonTimer = 0;
	}

	private boolean isCooldownOver() {
		StageProgress player = NyabelDatabase.player;

		// A zero time turns timed balloons off; only the tap route in onCatTapped can spawn one
		// then.
		if (player == null
				|| player.lastTapBalloonTime == 0) return false;

		// one hour after the end time
		if (System.currentTimeMillis() > player.lastTapBalloonTime + 3600000L) {
			return true;
		}
		return false;
	}


	private boolean rollBalloonChance() {
		Random random = new Random();
		// roll runs from 1 to 1000 and success needs less than 125, so 124 of 1000 rolls succeed.
		int roll = random.nextInt(1000) + 1;
		boolean sucess = roll < 125;
		return sucess;
	}


	final void onCatTapped() {
		StageProgress player = NyabelDatabase.player;
		// Counts only while catCount is non-negative: the seventh tap makes it 7, passes the > 6
		// test, spawns a balloon and sets -1, which stops further counting for this screen.
		if (player.lastTapBalloonTime == 0) {
			if (catCount >= 0) {
				catCount++;
			}

			if (catCount > 6) {
				spawnBalloon();
				catCount = -1;
			}
		}
	}


	public void spawnBalloon() {
		addActorAt(0, new Balloon());
	}

	@Override
	public void a(float delta) {
		super.a(delta);
		if (isCooldownOver()
			&& findActor("balloon") == null) {
				balloonTimer += delta;
				
			// One roll per 4 seconds of eligible time, after which the timer restarts from 0.
			if (balloonTimer > 4f) {
				if (rollBalloonChance()) {
					spawnBalloon();
				}
				balloonTimer = 0;
			}
		}
	}

	public void setCount(int count) {
		balloonLayer.spawnCats(count);
	}
}
