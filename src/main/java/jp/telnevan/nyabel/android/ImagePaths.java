/*
 * Maps game events, eras and drawable ids to failure and civilization images. resourceForDisaster
 * gives a drawable id for an EventType2, and pathForDisaster gives the matching asset path.
 * pathForResource turns a drawable id back into that path, so
 * pathForResource(resourceForDisaster(e)) equals pathForDisaster(e) for every event. pathForEra
 * builds the same civilized/ paths that pathForResource returns for the civilized drawables. When
 * one table changes, the others must change with it, or an event's drawable and asset will
 * disagree.
 */
package jp.telnevan.nyabel.android;

import jp.telnevan.nyabel.R;
import jp.telnevan.nyabel.assets.Era;
import jp.telnevan.nyabel.common.data.EventType2;

public class ImagePaths {

	public static int resourceForDisaster(EventType2 event) {

		// This starting id is both the ACCIDENT_CRASH image and the fallback for any event not
		// listed. A null event throws NullPointerException at the switch.
		int id = R.drawable.challenge1_fail_big;

		switch (event) {
		// 猫の事故
		case CAT_ACCIDENT_SAGAWA:
			id = R.drawable.material_fail1;
			break;
		case CAT_ACCIDENT_MARIO:
			id = R.drawable.material_fail2;
			break;
		case CAT_ACCIDENT_JUKI:
			id = R.drawable.material_fail3;
			break;
		case CAT_ACCIDENT_IRON:
			id = R.drawable.material_fail4;
			break;
		case CAT_ACCIDENT_KINESIST:
			id = R.drawable.material_fail5;
			break;

		// 事故
		case ACCIDENT_CRASH:
			// ACCIDENT_CRASH keeps the starting challenge1 image, matching the fallback path in
			// the other two methods.
			break;
		case ACCIDENT_SLIP:
			id = R.drawable.challenge2_fail_big;
			break;
		case ACCIDENT_FALL:
			id = R.drawable.challenge3_fail_big;
			break;
		case ACCIDENT_GEKITOTU:
			id = R.drawable.challenge4_fail_big;
			break;
		case ACCIDENT_RUN_WILD:
			id = R.drawable.challenge5_fail_big;
			break;
		case ACCIDENT_METEO:
			id = R.drawable.challenge6_fail_big;
			break;

		// 神罰
		case WRATH_OF_GOD_GENESIS:
			id = R.drawable.sabaki1_big;
			break;
		case WRATH_OF_GOD_NEKOPOTA:
			id = R.drawable.sabaki2_big;
			break;
		case WRATH_OF_GOD_RONYA:
			id = R.drawable.sabaki3_big;
			break;
		case WRATH_OF_GOD_RUNEKO:
			id = R.drawable.sabaki4_big;
			break;
		case WRATH_OF_GOD_NYANREVO:
			id = R.drawable.sabaki5_big;
			break;
		case WRATH_OF_GOD_POST_NEKOISM:
			id = R.drawable.sabaki6_big;
			break;

		// 未知のイベント
		default:
			break;
		}

		return id;
	}

	public static String pathForDisaster(EventType2 event) {

		// Follows the same fallback as resourceForDisaster, as an asset path under build_fail/.
		// The cat accident assets are the @2x files, while their drawables are named
		// material_failN.
		String path = "build_fail/challenge1_fail_big.png";

		switch (event) {
		// 猫の事故
		case CAT_ACCIDENT_SAGAWA:
			path = "build_fail/material_fail_cat1@2x.png";
			break;
		case CAT_ACCIDENT_MARIO:
			path = "build_fail/material_fail_cat2@2x.png";
			break;
		case CAT_ACCIDENT_JUKI:
			path = "build_fail/material_fail_cat3@2x.png";
			break;
		case CAT_ACCIDENT_IRON:
			path = "build_fail/material_fail_cat4@2x.png";
			break;
		case CAT_ACCIDENT_KINESIST:
			path = "build_fail/material_fail_cat5@2x.png";
			break;

		// 事故
		case ACCIDENT_CRASH:
			// ACCIDENT_CRASH keeps the starting challenge1 path, as in resourceForDisaster.
			break;
		case ACCIDENT_SLIP:
			path = "build_fail/challenge2_fail_big.png";
			break;
		case ACCIDENT_FALL:
			path = "build_fail/challenge3_fail_big.png";
			break;
		case ACCIDENT_GEKITOTU:
			path = "build_fail/challenge4_fail_big.png";
			break;
		case ACCIDENT_RUN_WILD:
			path = "build_fail/challenge5_fail_big.png";
			break;
		case ACCIDENT_METEO:
			path = "build_fail/challenge6_fail_big.png";
			break;

		// 神罰
		case WRATH_OF_GOD_GENESIS:
			path = "build_fail/sabaki1_big.png";
			break;
		case WRATH_OF_GOD_NEKOPOTA:
			path = "build_fail/sabaki2_big.png";
			break;
		case WRATH_OF_GOD_RONYA:
			path = "build_fail/sabaki3_big.png";
			break;
		case WRATH_OF_GOD_RUNEKO:
			path = "build_fail/sabaki4_big.png";
			break;
		case WRATH_OF_GOD_NYANREVO:
			path = "build_fail/sabaki5_big.png";
			break;
		case WRATH_OF_GOD_POST_NEKOISM:
			path = "build_fail/sabaki6_big.png";
			break;

		// 未知のイベント
		default:
			break;
		}
		return path;
	}

	/**
	 * Each listed era picks a numbered file, and any other era gets civilized07.png. For example,
	 * RONYA gives "civilized/civilized03.png". A null era throws NullPointerException.
	 */
	public static String pathForEra(Era era) {
		String filename;

		switch (era) {
		// 始まり
		case GENESIS:
			filename = "civilized01.png";
			break;
		case NEKOPOTAMIA:
			filename = "civilized02.png";
			break;
		case RONYA:
			filename = "civilized03.png";
			break;
		case RUNEKSSANS:
			filename = "civilized04.png";
			break;
		case NYAN_REVOLUTION:
			filename = "civilized05.png";
			break;
		case POST_NEKOISM:
			filename = "civilized06.png";
			break;
		default:
			filename = "civilized07.png";
			break;
		}

		// The folder prefix is added once here, so the cases hold bare file names only.
		return "civilized/" + filename;
	}

	/**
	 * Reverse lookup from drawable id to asset path. An unmatched int, such as 0, falls back to
	 * the challenge1 path instead of failing.
	 */
	public static String pathForResource(int resId) {

		String path = "build_fail/challenge1_fail_big.png";

		switch (resId) {
		// 猫の事故
		case R.drawable.material_fail1:
			path = "build_fail/material_fail_cat1@2x.png";
			break;
		case R.drawable.material_fail2:
			path = "build_fail/material_fail_cat2@2x.png";
			break;
		case R.drawable.material_fail3:
			path = "build_fail/material_fail_cat3@2x.png";
			break;
		case R.drawable.material_fail4:
			path = "build_fail/material_fail_cat4@2x.png";
			break;
		case R.drawable.material_fail5:
			path = "build_fail/material_fail_cat5@2x.png";
			break;

		// 事故
		case R.drawable.challenge1_fail_big:
			// The challenge1 id returns the starting path, so crash and fallback lead to the same
			// file.
			break;
		case R.drawable.challenge2_fail_big:
			path = "build_fail/challenge2_fail_big.png";
			break;
		case R.drawable.challenge3_fail_big:
			path = "build_fail/challenge3_fail_big.png";
			break;
		case R.drawable.challenge4_fail_big:
			path = "build_fail/challenge4_fail_big.png";
			break;
		case R.drawable.challenge5_fail_big:
			path = "build_fail/challenge5_fail_big.png";
			break;
		case R.drawable.challenge6_fail_big:
			path = "build_fail/challenge6_fail_big.png";
			break;

		// 神罰
		case R.drawable.sabaki1_big:
			path = "build_fail/sabaki1_big.png";
			break;
		case R.drawable.sabaki2_big:
			path = "build_fail/sabaki2_big.png";
			break;
		case R.drawable.sabaki3_big:
			path = "build_fail/sabaki3_big.png";
			break;
		case R.drawable.sabaki4_big:
			path = "build_fail/sabaki4_big.png";
			break;
		case R.drawable.sabaki5_big:
			path = "build_fail/sabaki5_big.png";
			break;
		case R.drawable.sabaki6_big:
			path = "build_fail/sabaki6_big.png";
			break;

		// 文明化
		case R.drawable.civilized01:
			// These seven cases return the same strings pathForEra builds, so an era image
			// resolves the same way from its drawable id.
			path = "civilized/civilized01.png";
			break;

		case R.drawable.civilized02:
			path = "civilized/civilized02.png";
			break;

		case R.drawable.civilized03:
			path = "civilized/civilized03.png";
			break;

		case R.drawable.civilized04:
			path = "civilized/civilized04.png";
			break;

		case R.drawable.civilized05:
			path = "civilized/civilized05.png";
			break;

		case R.drawable.civilized06:
			path = "civilized/civilized06.png";
			break;

		case R.drawable.civilized07:
			path = "civilized/civilized07.png";
			break;

		// 未知のイベント
		default:
			break;
		}
		return path;
	}

}
