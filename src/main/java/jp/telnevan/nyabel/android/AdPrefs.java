/*
 * Keeps ad and tutorial state in Android SharedPreferences, reached through the application
 * instance. The "ad" store holds an int id and the millisecond time of the last save, and
 * isAdExpired checks that time against a five-hour window. The boolean flags default to true until
 * setFlag writes false. pageName maps a TutorialType to a fixed label.
 */
package jp.telnevan.nyabel.android;

import android.content.SharedPreferences;

import jp.telnevan.nyabel.menu.TutorialType;
import jp.telnevan.nyabel.common.NyabelApplication;

public class AdPrefs {

	public static int getAdId() {
		SharedPreferences prefs = NyabelApplication.instance.getSharedPreferences("ad", 0);
		// Returns 0 when no id has been stored yet.
		return prefs.getInt("aid", 0);
	}

	public static void setAdId(int aId) {
		SharedPreferences prefs = NyabelApplication.instance.getSharedPreferences("ad", 0);
		// commit() writes synchronously, and its success result is ignored.
		prefs.edit().putInt("aid", aId).commit();
	}

	public static void saveAdTime() {
		long nowTime = System.currentTimeMillis();
		SharedPreferences prefs = NyabelApplication.instance.getSharedPreferences("ad", 0);
		prefs.edit().putLong("aid_time", nowTime).commit();
	}

	public static boolean isAdExpired() {
		SharedPreferences prefs = NyabelApplication.instance.getSharedPreferences("ad", 0);
		long lastTime = prefs.getLong("aid_time", 0);
		long nowTime = System.currentTimeMillis();
		// The product is computed in int: 18,000,000 ms, which fits without overflow.
		final long fiveHours = 1000 * 60 * 60 * 5;
		// With no saved time, lastTime is 0, so the ad always counts as expired. A save at
		// 1,000,000 ms expires only once now passes 19,000,000.
		return nowTime > lastTime + fiveHours;
	}

	public static String pageName(TutorialType type) {
		String state;
		switch (type) {
		case FEVER:
			state = "fever";
			break;
		case MAIN:
			state = "main";
			break;
		case GOD:
			state = "god";
			break;
		case SHOP:
			state = "shop";
			break;
		case QUAKE:
			state = "quake";
			break;
		case CHALLANGE:
			state = "challenge";
			break;
		default:
			// Any type not listed yields "failed". A null type throws NullPointerException at the
			// switch.
			state = "failed";
			break;
		}
		return state;
	}

	public static boolean getFlag(String prefName, String keyName) {
		SharedPreferences prefs = NyabelApplication.instance.getSharedPreferences(prefName, 0);
		// Reads true until setFlag stores false; nothing here sets a flag back to true.
		return prefs.getBoolean(keyName, true);
	}

	public static void setFlag(String prefName, String keyName) {
		SharedPreferences prefs = NyabelApplication.instance.getSharedPreferences(prefName, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(keyName, false);
		editor.commit();
	}

}
