/*
 * Checks AdPrefs on a fresh app. A flag reads true until setFlag clears it, and each key is kept
 * apart. A saved ad time counts as expired once the stored aid_time is more than five hours old.
 */
package jp.telnevan.nyabel.android;

import static org.junit.Assert.*;

import jp.telnevan.nyabel.common.NyabelApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdPrefsTest {

    @Test
    public void flagsReadTrueUntilCleared() {
        assertTrue(AdPrefs.getFlag("show", "review"));
        AdPrefs.setFlag("show", "review");
        assertFalse(AdPrefs.getFlag("show", "review"));
        assertTrue(AdPrefs.getFlag("show", "shop"));
    }

    @Test
    public void savedTimeExpiresAfterFiveHours() {
        assertTrue(AdPrefs.isAdExpired());
        AdPrefs.saveAdTime();
        assertFalse(AdPrefs.isAdExpired());
        // 5 × 3600 × 1000 + 1000 = 18,001,000 ms, one second past the five-hour boundary.
        long fiveHoursAgo = System.currentTimeMillis() - 5 * 3600 * 1000L - 1000;
        NyabelApplication.instance.getSharedPreferences("ad", 0).edit().putLong("aid_time", fiveHoursAgo).commit();
        assertTrue(AdPrefs.isAdExpired());
    }
}
