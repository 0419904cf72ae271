/*
 * Holds twelve floats in an array created with each instance, all starting at zero.
 */
package jp.telnevan.nyabel.common.data;

public class SlotValues {
	public float[] values = new float[12];
}
