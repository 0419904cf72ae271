/*
 * Runs the challenge screen. It draws the intro art, the cat dialog for the current challenge
 * level, and the matching challenge icon. A tap hides the challenge. showFlash then plays a flash,
 * rolls the outcome and returns to MAIN. On success it reports build progress and adds the
 * challenge exp. On failure it selects the failure event for the level, stores the failure result
 * and pushes a FAILED_BUILD action. challengeData is shared by every step, so its level, exp,
 * buildLength and successRate must be set before rebuild and showFlash.
 */
package jp.telnevan.nyabel.shop;

import java.util.Random;

import jp.telnevan.nyabel.action.FadeInAction;
import jp.telnevan.nyabel.action.TriggerCallback;
import jp.telnevan.nyabel.assets.ActionQueue;
import jp.telnevan.nyabel.assets.Era;
import jp.telnevan.nyabel.assets.FrameUpdatable;
import jp.telnevan.nyabel.assets.GameAssets;
import jp.telnevan.nyabel.assets.GameScreen;
import jp.telnevan.nyabel.assets.GameState;
import jp.telnevan.nyabel.assets.TowerAction;
import jp.telnevan.nyabel.android.MainActivity;
import jp.telnevan.nyabel.common.BgmTrack;
import jp.telnevan.nyabel.common.GameConfig;
import jp.telnevan.nyabel.common.GrowthRate;
import jp.telnevan.nyabel.common.ItemLookup;
import jp.telnevan.nyabel.common.NyabelDatabase;
import jp.telnevan.nyabel.common.SoundManager;
import jp.telnevan.nyabel.common.StageResolver;
import jp.telnevan.nyabel.common.data.EventData;
import jp.telnevan.nyabel.common.data.EventType2;
import jp.telnevan.nyabel.common.data.Gauge;
import jp.telnevan.nyabel.common.data.StageProgress;
import jp.telnevan.nyabel.common.data.TextureData;
import jp.telnevan.nyabel.common.data.UnitData;
import jp.telnevan.nyabel.menu.ChallengeDialog;

public class ChallengeScreen extends BaseScreen {
	private com.badlogic.gdx.scenes.scene2d.Group root;
	private com.badlogic.gdx.scenes.scene2d.utils.DragListener clickListener;
	UnitData challengeData;
	private com.badlogic.gdx.scenes.scene2d.ui.Image[] challengeIcons;
	ChallengeDialog catActor;
	BuildListener buildListener;
	/**
	 * Receives the challenge's buildLength when a challenge succeeds, right after buildListener is
	 * told.
	 */
	FrameUpdatable progressReceiver;

	/**
	 * challengeData starts as a fresh UnitData at level 0, so the first rebuild shows the level-0
	 * dialog and icon until setChallengeData and another rebuild run.
	 */
	public ChallengeScreen(com.badlogic.gdx.utils.viewport.Viewport skin, GameScreen callback, BuildListener listener, FrameUpdatable rebuilder) {
		super(skin, callback);
		this.navigator = callback;
		challengeData = new UnitData();
		challengeData.level = 0;
		this.buildListener = listener;
		this.progressReceiver = rebuilder;
		// Six icons are loaded from challenge1 to challenge6, so only levels 0 to 5 have an icon.
		challengeIcons = new com.badlogic.gdx.scenes.scene2d.ui.Image[6];
		root = new com.badlogic.gdx.scenes.scene2d.Group();
		for (int i = 0; i < challengeIcons.length; i++) {
			challengeIcons[i] = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.loadLinearTexture("challenge/challenge"+ (i+1) +"_big@2x.png"));
			challengeIcons[i].a(false);
		}
		rebuild();
	}
	
	/**
	 * Puts every icon back under root with a(false) each time rebuild runs, before rebuild picks
	 * the one to show.
	 */
	private void addChallengeIcons() {
		for (com.badlogic.gdx.scenes.scene2d.ui.Image i :challengeIcons) {
			i.a(false);
			root.b(i);
		}
	}

	@Override
	public void draw() {
		super.draw();
	}

	/**
	 * Only stores the data; the dialog and icon read challengeData.level during rebuild, so call
	 * rebuild afterwards to show the new level.
	 */
	public void setChallengeData(UnitData challengeData) {
		this.challengeData = challengeData;
	}

	@Override
	public void rebuild() {
		clear();

		root.e();
		root.setSize(640, 1036);

		com.badlogic.gdx.scenes.scene2d.ui.Image introImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.loadLinearTexture("bg/IntroImage@2x.png"));
		introImage.a(0, 1036 - introImage.m());
		root.b(introImage);

		com.badlogic.gdx.scenes.scene2d.ui.Image catsImage = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.loadLinearTexture("bg/cats@2x.png"));
		catsImage.a(0, 0);
		root.b(catsImage);

		catActor = new ChallengeDialog(challengeData.level);
		catActor.a((640 - catActor.l()) / 2, 200);
		root.b(catActor);

		addChallengeIcons();
		// Only the icon whose index equals the level gets a(true), placed at x 0 and y 230 plus
		// the dialog's m(); for level 2 that is icons[2]. A level outside 0 to 5 matches no icon.
		for (int i = 0; i < challengeIcons.length; i++) {
			if (i == challengeData.level) {
				challengeIcons[i].a(true);
				challengeIcons[i].a(0, 230 + catActor.m());
			} else {
				challengeIcons[i].a(false);
			}
		}
		addActor(root);

		// A new listener is made on each rebuild and kept in clickListener, so showFlash removes
		// the one currently attached.
		clickListener = new com.badlogic.gdx.scenes.scene2d.utils.DragListener() {
			@Override
			public boolean touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void b(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
				catActor.hideChallenge();
				SoundManager.playTap();
				super.b(event, x, y, pointer, button);
			}
		};
		addListener(clickListener);
	}

	//闪光的结束后换画面
	public void showFlash() {
		// The tap listener goes first, so taps during the flash no longer reach the dialog.
		removeListener(clickListener);
		com.badlogic.gdx.scenes.scene2d.ui.Image flash = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.loadTexture("flash@2x.png"));
		flash.a(new FadeInAction(0.5f, 2.0f, 0.5f, new TriggerCallback() {

			@Override
			public void onTrigger() {
				// Success adds the challenge exp to the player exp. Failure applies the failure event for
				// this level. Both paths end by switching to MAIN.
				if (rollSuccess()) {
					SoundManager.switchBgm(BgmTrack.SUCCESS_CHALLENGE);
					// Progress is reported before the database update.
					buildListener.onBuildProgress(challengeData.buildLength, challengeData.exp);
					progressReceiver.update(challengeData.buildLength);
					NyabelDatabase.updatePlayer(NyabelDatabase.player.exp + challengeData.exp, -1f, -1l, -1, -1, -1l, -1l);
					// This reads player.exp after updatePlayer was given the old exp plus
					// challengeData.exp, for example 120 plus 30 gives 150.
					navigator.selectShopItem(NyabelDatabase.player.exp);

				}else {
					SoundManager.switchBgm(BgmTrack.FAILED_CHALLENGE);
					// The event for this level is set before showFailureResult reads the failed
					// list at the same level+6 index.
					applyChallengeLevel();
					showFailureResult();
					ActionQueue.pushFront(TowerAction.FAILED_BUILD);
					ActionQueue.reset();
				}
				navigateTo(GameState.MAIN);
			}
		}));
		root.b(flash);
		addActor(root);
	}
	//判定挑战是否成功，sharedFlag 不为null时以其为准
	final boolean rollSuccess() {
		boolean result = false;
		if (MainActivity.sharedFlag != null) {
			result = !MainActivity.sharedFlag;
		}else {
			// successRate acts as a percent chance against a roll of 1..100. For example, 30 wins
			// on rolls 1..30 (30%). A rate of 0 or less never wins, and 100 or more always wins.
			if (challengeData.successRate >= (new Random().nextInt(100) + 1)) {
				result = true;
			}else {
				result = false;
			}
		}
		return result;
	}
	/**
	 * The offset of 6 maps level 0 to EventType2 ordinal 6 and level 5 to ordinal 11.
	 */
	final void applyChallengeLevel() {
		ActionQueue.settings = EventType2.values()[challengeData.level + 6];
	}
	//失败后的事后处理
	final void showFailureResult() {
		Gauge data = NyabelDatabase.tower;
		StageProgress progress = NyabelDatabase.player;
		// The floor count is one past the current generation, for example generation 4 gives floor
		// 5.
		int floor = data.generation + 1;//层数
		float height = data.length;
		float rate = progress.maxTowerLength;
		// The stored rate never drops: it keeps the larger of the old rate and the current height.
		if (height > rate) {
			rate = height;
		}
		// Uses the same level+6 offset as applyChallengeLevel, so the failure entry matches the
		// event already set.
		EventData target = (EventData) NyabelDatabase.getFailedList().get(challengeData.level + 6);//失败的dialog
		int newRate = GrowthRate.nextRate(target.failedRate);
		Era era = StageResolver.stageAt(height);
		TextureData industry = NyabelDatabase.getCivilization(era.ordinal());
		// Resources grow by the breakExp of the civilization for the era at the current height.
		int newResource = progress.exp + industry.breakExp;
		int newLevel = progress.bonus;//等级
		// The level grows only when the entry is not open; for bonus 3 and target.bonus 2.5 the
		// cast gives 5.
		if (!target.open) {
			newLevel = (int)(newLevel + target.bonus);
		}

		// Gets both the old level and the new level, so the failure result can show the change.
		GameConfig.apply(
				ItemLookup.getItemName(era),
				industry.breakExp,
				target.title,
				target.failedRate,
				!target.open,
				progress.bonus,
				newLevel,
				height);

		// The floor, the larger rate, the new resources, level and rate, and the event type are
		// stored in one call, before the shop item is picked from player.exp.
		NyabelDatabase.updateChallengeResult(floor, rate, newResource, newLevel, newRate, target.type);
		navigator.selectShopItem(NyabelDatabase.player.exp);
	}

}
