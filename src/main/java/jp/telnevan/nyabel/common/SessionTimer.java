/*
 * Measures time since a load timestamp against a one-hour window, in milliseconds. isExpired and
 * elapsedHours work from their two arguments alone, while updateRemaining writes a countdown into
 * the shared static text that getRemainingText reads back.
 */
package jp.telnevan.nyabel.common;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SessionTimer {

	public static String remainingText = "";

	public static String getRemainingText() {
		return remainingText;
	}

	public static boolean isExpired(long loadTime, long currentTime) {

		return currentTime - loadTime > DateUtils.HOUR_IN_MILLIS;
	}

	public static int elapsedHours(long loadTime, long currentTime) {
		// Truncating division with a cap of 3 but no floor, so 2.9 hours gives 2 and five hours
		// gives 3.
		int hours = (int) ((currentTime - loadTime) / DateUtils.HOUR_IN_MILLIS);
		if (hours > 3)
			hours = 3;
		return hours;
	}

	public static void updateRemaining(long loadTime, long currentTime) {

		long diff = DateUtils.HOUR_IN_MILLIS - (currentTime - loadTime);
		// Past the hour the text becomes empty; exactly one hour gives "00:00:00", and 15 minutes
		// 30 seconds in gives "00:44:30", the leading 00 being literal pattern text.
		if (diff < 0) {
			remainingText = "";
		} else {
			Date remain_date = new Date(diff);
			SimpleDateFormat format = new SimpleDateFormat("00:mm:ss", java.util.Locale.JAPAN);
			// A duration, not a time of day: read in UTC, or a half-hour zone shifts the minutes.
			format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
			remainingText = format.format(remain_date);
		}
	}
}
