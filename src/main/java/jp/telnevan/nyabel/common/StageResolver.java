/*
 * Turns a column position into an era, a level within that era and a horizontal draw offset, using
 * the table from NyabelDatabase.getBuildLengths; levelAt and columnOffset both resolve the era
 * through stageAt first.
 */
package jp.telnevan.nyabel.common;

import jp.telnevan.nyabel.assets.Era;

public class StageResolver {

	/**
	 * フィールドの現在の位置(columnPos)から、現在何ステージかを返す。
	 */
	public static Era stageAt(float columnPos) {
		int stage = 0;
		boolean skippedFirst = false;
		// Entry i acts as the start of era i, so the first entry is skipped and counting stops at
		// the first later entry above the position; with [0, 100, 300], 150 gives era 1 and 300 or
		// more gives era 2.
		for (float eraEnd : NyabelDatabase.getBuildLengths()) {
			if (!skippedFirst) {
				skippedFirst = true;
				continue;
			}
			if (columnPos < eraEnd) {
				break;
			}
			stage++;
		}
		return Era.values()[stage];
	}

	/**
	 * Distance past the era's item minimum divided by length_per_grade, truncated toward zero.
	 */
	public static int levelAt(float columnPos) {
		Era stage = stageAt(columnPos);
		return (int) ((columnPos - ItemLookup.getItemMinValue(stage)) / NyabelDatabase
				.getCivilization(stage.ordinal()).lengthPerGrade);
	}

	public static float columnOffset(float columnPos) {
		float[] buildLengths = NyabelDatabase.getBuildLengths();
		int era = stageAt(columnPos).ordinal();
		// 開始地点からこのステージの何番目のcolumnか
		int columnNumber = (int) ((columnPos - buildLengths[era]) / NyabelDatabase
				.getLengthPerGrade(era));
		// Wraps to ten slots, so from the era start onward offsets run from -400 to -40 in steps
		// of 40; column 12 wraps to 2, giving -320.
		columnNumber %= 10;
		float offX = columnNumber * 40.0F + -400.0F;
		return offX;
	}
}
