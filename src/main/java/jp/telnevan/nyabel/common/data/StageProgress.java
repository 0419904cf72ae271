/*
 * Holds one stage's progress counters and three time values.
 */
package jp.telnevan.nyabel.common.data;

public class StageProgress {
	public float maxTowerLength;
	public int exp;
	public long lastChallengeTime;
	public long lastTapBalloonTime;
	public long lastPlayGameTime;

	public int challengeCount;
	public int bonus;

	/**
	 * Each argument is copied only when zero or more, so -1 keeps the stored value; the argument
	 * order differs from the field order, with challengeCount and bonus coming before the balloon
	 * and play times.
	 */
	public void update(float maxTowerLength, int exp, long lastChallengeTime, int challengeCount,
			int bonus, long lastTapBalloonTime, long lastPlayGameTime) {
		if (0 <= maxTowerLength) {
			this.maxTowerLength = maxTowerLength;
		}
		if (0 <= exp) {
			this.exp = exp;
		}

		if (0 <= lastChallengeTime) {
			this.lastChallengeTime = lastChallengeTime;
		}
		if (0 <= challengeCount) {
			this.challengeCount = challengeCount;
		}
		if (0 <= bonus) {
			this.bonus = bonus;
		}
		if (0 <= lastTapBalloonTime) {
			this.lastTapBalloonTime = lastTapBalloonTime;
		}
		if (0 <= lastPlayGameTime) {
			this.lastPlayGameTime = lastPlayGameTime;
		}
	}
}
