package jp.telnevan.nyabel.common.data;

public class Gauge {

	public float fill;
	public int segments;
	public float fillSpeed;

	/**
	 * Only positive values replace fields; zero or negative input keeps the previous value.
	 */
	public void update(float fill, int segments, float fillSpeed) {
		if (0 < fill) {
			this.fill = fill;
		}
		if (segments > 0) {
			this.segments = segments;
		}
		if (0 < fillSpeed) {
			this.fillSpeed = fillSpeed;
		}
	}
}
