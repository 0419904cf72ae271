/*
 * Keeps all game audio in static state: one MediaPlayer for background music and a set of libGDX
 * Sound effects. Music starts through playBgm or switchBgm, which build a player from the resource
 * and loop flag chosen by bgmResource and bgmLoops, and stopBgm releases it; trackForStage picks
 * the stage track for an Era. Effects are created together by loadSoundEffects, which must have
 * run before a play method is called with sound on. setSoundEnabled saves the on/off preference
 * and sets the current music volume to match.
 */
package jp.telnevan.nyabel.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import jp.telnevan.nyabel.R;
import jp.telnevan.nyabel.assets.Era;

public class SoundManager {
	/**
	 * The one music player shared by every music method; null before the first playBgm and after
	 * stopBgm.
	 */
	private static MediaPlayer player;

	private static com.badlogic.gdx.audio.Sound tapSound;
	private static com.badlogic.gdx.audio.Sound catTapSound;
	private static com.badlogic.gdx.audio.Sound growthTowerSound;
	private static com.badlogic.gdx.audio.Sound scrollTowerSound;
	private static com.badlogic.gdx.audio.Sound cancelSound;
	private static com.badlogic.gdx.audio.Sound brakeTowerSound;
	private static com.badlogic.gdx.audio.Sound explosionSound;
	private static com.badlogic.gdx.audio.Sound fallTowerSound;
	private static com.badlogic.gdx.audio.Sound feverStartSound;
	private static com.badlogic.gdx.audio.Sound quakeTowerSound;
	private static com.badlogic.gdx.audio.Sound thunderSound;

	/**
	 * Assigns a new Sound to each of the eleven effect fields from the matching mp3 under sound/
	 * in internal files.
	 */
	public static void loadSoundEffects() {
		tapSound = com.badlogic.gdx.Gdx.audio.newSound(com.badlogic.gdx.Gdx.files.internal("sound/se_tap.mp3"));
		catTapSound = com.badlogic.gdx.Gdx.audio.newSound(com.badlogic.gdx.Gdx.files.internal("sound/se_cat_tap.mp3"));
		growthTowerSound = com.badlogic.gdx.Gdx.audio.newSound(com.badlogic.gdx.Gdx.files.internal("sound/se_growth_tower.mp3"));
		scrollTowerSound = com.badlogic.gdx.Gdx.audio.newSound(com.badlogic.gdx.Gdx.files.internal("sound/se_scroll_tower.mp3"));
		cancelSound = com.badlogic.gdx.Gdx.audio.newSound(com.badlogic.gdx.Gdx.files.internal("sound/se_cancel.mp3"));
		brakeTowerSound = com.badlogic.gdx.Gdx.audio.newSound(com.badlogic.gdx.Gdx.files.internal("sound/se_brake_tower.mp3"));
		explosionSound = com.badlogic.gdx.Gdx.audio.newSound(com.badlogic.gdx.Gdx.files.internal("sound/se_explosion.mp3"));
		fallTowerSound = com.badlogic.gdx.Gdx.audio.newSound(com.badlogic.gdx.Gdx.files.internal("sound/se_fall_tower.mp3"));
		feverStartSound = com.badlogic.gdx.Gdx.audio.newSound(com.badlogic.gdx.Gdx.files.internal("sound/se_fever_start.mp3"));
		quakeTowerSound = com.badlogic.gdx.Gdx.audio.newSound(com.badlogic.gdx.Gdx.files.internal("sound/se_quake_tower.mp3"));
		thunderSound = com.badlogic.gdx.Gdx.audio.newSound(com.badlogic.gdx.Gdx.files.internal("sound/se_thunder.mp3"));
	}

	public static void playBgm(BgmTrack type) {
		// Builds a fresh player from the application context and overwrites the field, so
		// switchBgm releases the old player before calling here.
		player = MediaPlayer.create(NyabelApplication.instance,
				bgmResource(type));
		player.setLooping(bgmLoops(type));
		if (!player.isPlaying()) {
			// Volume follows the stored preference at start time: full (1, 1) when sound is on,
			// muted (0, 0) when off, so music still runs silently and can be unmuted later.
			if (isSoundEnabled()) {
				player.setVolume(1, 1);
			} else {
				player.setVolume(0, 0);
			}
			player.start();
		}
	}

	public static void pauseBgm() {
		// Does nothing when no player exists, as after stopBgm.
		if (player != null) {
			player.pause();
		}
	}

	public static void resumeBgm() {
		// Does nothing without a player; on a paused player it continues from the paused position.
		if (player != null) {
			player.start();
		}
	}

	/**
	 * Every track loops except the three that reach default: SUCCESS_DEFENCE, FAILED_CHALLENGE and
	 * SUCCESS_CHALLENGE, which play once.
	 */
	public static boolean bgmLoops(BgmTrack type) {
		boolean loops = false;
		switch (type) {
		case WRATH_OF_GOD:
		case CHALLENGE:
		case FEVER:
		case STAGE7:
		case STAGE6:
		case STAGE5:
		case STAGE4:
		case STAGE3:
		case STAGE2:
		case STAGE1:
		case PROLOGUE:
			loops = true;
			break;
		default:
			loops = false;
			break;
		}
		return loops;
	}

	public static int bgmResource(BgmTrack track) {
		// Starts at the stage-one resource, so STAGE1, PROLOGUE and any unmatched track all return
		// it.
		int resource_id = R.raw.bgm_stage1;
		switch (track) {
		case WRATH_OF_GOD:
			resource_id = R.raw.bgm_kaminosabaki;
			break;
		case SUCCESS_CHALLENGE:
			resource_id = R.raw.jingle_success;
			break;
		case FAILED_CHALLENGE:
			resource_id = R.raw.jingle_failed;
			break;
		case SUCCESS_DEFENCE:
			resource_id = R.raw.jingle_defence;
			break;
		case CHALLENGE:
			resource_id = R.raw.bgm_challenge;
			break;
		case FEVER:
			resource_id = R.raw.bgm_fever;
			break;
		case STAGE7:
			resource_id = R.raw.bgm_stage7;
			break;
		case STAGE6:
			resource_id = R.raw.bgm_stage6;
			break;
		case STAGE5:
			resource_id = R.raw.bgm_stage5;
			break;
		case STAGE4:
			resource_id = R.raw.bgm_stage4;
			break;
		case STAGE3:
			resource_id = R.raw.bgm_stage3;
			break;
		case STAGE2:
			resource_id = R.raw.bgm_stage2;
			break;
		case STAGE1:
		case PROLOGUE:
		default:
			break;
		}
		return resource_id;
	}

	public static void stopBgm() {
		// Stops only a playing player, then releases it and clears the field so pauseBgm and
		// resumeBgm become no-ops.
		if (player != null) {
			if (player.isPlaying()) {
				player.stop();
			}
			player.release();
			player = null;
		}
	}

	public static void switchBgm(BgmTrack track) {
		// Unlike stopBgm, the field is not cleared here because playBgm reassigns it straight
		// away.
		if (player != null) {
			player.stop();
			player.release();
		}
		playBgm(track);
	}

	/**
	 * Only these five fields are disposed and cleared; with sound on, their play methods need
	 * loadSoundEffects again before use.
	 */
	public static void releaseSoundEffects() {
		if (tapSound != null) {
			tapSound.dispose();
			tapSound = null;
		}
		if (growthTowerSound != null) {
			growthTowerSound.dispose();
			growthTowerSound = null;
		}
		if (scrollTowerSound != null) {
			scrollTowerSound.dispose();
			scrollTowerSound = null;
		}
		if (cancelSound != null) {
			cancelSound.dispose();
			cancelSound = null;
		}
		if (catTapSound != null) {
			catTapSound.dispose();
			catTapSound = null;
		}
	}

	/**
	 * Each play method reads the preference on every call and calls a() on its field only when
	 * sound is on; with sound off the field is never touched, loaded or not.
	 */
	public static void playGrowthTower() {
		if (isSoundEnabled()) {
			growthTowerSound.a();
		}
	}

	public static void playTap() {
		if (isSoundEnabled()) {
			tapSound.a();
		}
	}

	public static void playCatTap() {
		if (isSoundEnabled()) {
			catTapSound.a();
		}
	}

	public static void playScrollTower() {
		if (isSoundEnabled()) {

			scrollTowerSound.a();
		}
	}

	public static void playCancel() {
		if (isSoundEnabled()) {

			cancelSound.a();
		}
	}

	public static void playBrakeTower() {
		if (isSoundEnabled()) {
			brakeTowerSound.a();
		}
	}

	public static void playExplosion() {
		if (isSoundEnabled()) {
			explosionSound.a();
		}
	}

	public static void playFallTower() {
		if (isSoundEnabled()) {
			fallTowerSound.a();
		}
	}

	public static void playFeverStart() {
		if (isSoundEnabled()) {
			feverStartSound.a();
		}
	}

	public static void playThunder() {
		if (isSoundEnabled()) {
			thunderSound.a();
		}
	}

	public static void playQuakeTower() {
		if (isSoundEnabled()) {
			quakeTowerSound.a();
		}
	}

	/**
	 * Reads key "sound" from the private preferences file "sound"; a missing value counts as
	 * enabled.
	 */
	public static boolean isSoundEnabled() {
		return NyabelApplication.instance.getSharedPreferences("sound",
				Context.MODE_PRIVATE).getBoolean("sound", true);
	}

	/**
	 * commit writes the preference synchronously; the volume change then needs a current player
	 * and applies to it at once, while effects follow the new setting on their next play call.
	 */
	public static void setSoundEnabled(boolean enable) {
		SharedPreferences prefs = NyabelApplication.instance
				.getSharedPreferences("sound", Context.MODE_PRIVATE);
		prefs.edit().putBoolean("sound", enable).commit();

		if (enable) {
			player.setVolume(1, 1);
		} else {
			player.setVolume(0, 0);
		}
	}

	/**
	 * Maps the seven named eras in order to STAGE1 through STAGE7; any other Era value falls back
	 * to STAGE1.
	 */
	public static BgmTrack trackForStage(Era stage) {
		BgmTrack track;
		switch (stage) {
		case GENESIS:
			track = BgmTrack.STAGE1;
			break;
		case NEKOPOTAMIA:
			track = BgmTrack.STAGE2;
			break;
		case RONYA:
			track = BgmTrack.STAGE3;
			break;
		case RUNEKSSANS:
			track = BgmTrack.STAGE4;
			break;
		case NYAN_REVOLUTION:
			track = BgmTrack.STAGE5;
			break;
		case POST_NEKOISM:
			track = BgmTrack.STAGE6;
			break;
		case COSMOS_GENERATION:
			track = BgmTrack.STAGE7;
			break;
		default:
			track = BgmTrack.STAGE1;
		}
		return track;
	}

}
