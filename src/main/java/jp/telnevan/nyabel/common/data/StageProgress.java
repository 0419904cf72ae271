package jp.telnevan.nyabel.common.data;

public class StageProgress {
	public float rate;
	public int count;
	public long startTime;
	public long endTime;
	public long duration;

	public int level;
	public int maxLevel;

	/**
	 * A negative argument leaves its field unchanged, so -1 updates only some fields; zero is
	 * stored.
	 */
	public void update(float rate, int count, long startTime, int level,
			int maxLevel, long endTime, long duration) {
		if (0 <= rate) {
			this.rate = rate;
		}
		if (0 <= count) {
			this.count = count;
		}

		if (0 <= startTime) {
			this.startTime = startTime;
		}
		if (0 <= level) {
			this.level = level;
		}
		if (0 <= maxLevel) {
			this.maxLevel = maxLevel;
		}
		if (0 <= endTime) {
			this.endTime = endTime;
		}
		if (0 <= duration) {
			this.duration = duration;
		}
	}
}
