/*
 * Holds a gauge's length, generation and background position; update copies an argument only when
 * it is strictly positive, so update(0, 3, -1) changes only generation.
 */
package jp.telnevan.nyabel.common.data;

public class Gauge {

	public float length;
	public int generation;
	public float backgroundPosition;

	public void update(float length, int generation, float backgroundPosition) {
		if (0 < length) {
			this.length = length;
		}
		if (generation > 0) {
			this.generation = generation;
		}
		if (0 < backgroundPosition) {
			this.backgroundPosition = backgroundPosition;
		}
	}
}
