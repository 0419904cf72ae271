/*
 * Steps a rate up a fixed ladder: 50 becomes 75, 75 becomes 95, 94 or 95 becomes 100 and 100
 * stays; any other input, such as 0, restarts at 50.
 */
package jp.telnevan.nyabel.common;

public class GrowthRate {

	public static int nextRate(int currentRate) {
		int nextRate;

		switch (currentRate) {
		case 50:
			nextRate = 75;
			break;
		case 75:
			nextRate = 95;
			break;
		case 95:
		case 94:
			nextRate = 100;
			break;
		case 100:
			nextRate = 100;
			break;
		default:
			nextRate = 50;
			break;
		}
		if (nextRate > 100) {
			nextRate = 100;
		}
		if (nextRate > 100) {
			nextRate = 100;
		}
		return nextRate;
	}

}
