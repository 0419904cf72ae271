/*
 * Pins GrowthRate.nextRate and SessionTimer's hour arithmetic with fixed times counted from 0. The
 * timer test changes the JVM-wide default time zone and restores it in finally, so the change
 * cannot reach other tests.
 */
package jp.telnevan.nyabel.common;

import static org.junit.Assert.*;

import java.util.TimeZone;

import org.junit.Test;

/** GrowthRate and SessionTimer: the failure rate's steps and the hourly refill's clock. */
public class RulesTest {
    static final long HOUR = 3600000L;

    @Test
    public void theFailureRateStepsUpToAHundredAndRestartsFromFifty() {
        // 50 goes to 75, and 75 to 95. Anything from 94 up goes to 100. A low rate such as 10
        // falls back to 50.
        assertEquals(75, GrowthRate.nextRate(50));
        assertEquals(95, GrowthRate.nextRate(75));
        assertEquals(100, GrowthRate.nextRate(95));
        assertEquals(100, GrowthRate.nextRate(94));
        assertEquals(100, GrowthRate.nextRate(100));
        assertEquals(50, GrowthRate.nextRate(10));
    }

    @Test
    public void theTimerCountsWholeHoursUpToThreeAndShowsWhatIsLeftOfTheHour() {
        // Expiry is strictly more than an hour: exactly HOUR is false and HOUR + 1 is true.
        // elapsedHours rounds down, so just under 2 h gives 1, and it caps at 3.
        assertFalse(SessionTimer.isExpired(0, HOUR));
        assertTrue(SessionTimer.isExpired(0, HOUR + 1));
        assertEquals(1, SessionTimer.elapsedHours(0, 2 * HOUR - 1));
        assertEquals(3, SessionTimer.elapsedHours(0, 10 * HOUR));
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")); // a half-hour offset
        try {
            // 61 s into the hour leaves 58 min 59 s. The text reads 00:58:59 even under a +5:30
            // zone, so the local offset does not shift it. Past the hour the text is empty.
            SessionTimer.updateRemaining(0, 61000);
            assertEquals("00:58:59", SessionTimer.getRemainingText());
            SessionTimer.updateRemaining(0, HOUR + 1);
            assertEquals("", SessionTimer.getRemainingText());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
