/*
 * Tests the activity's ad features, once with the StandIns servers running and once with the ad
 * base URL replaced. The first test waits until the activity's aidLoader has content. It then
 * follows the history tab's popup, its "mbshown" record on the server, and two back presses that
 * end in quitting. The second test checks that the game still reaches the main scene and finishes
 * on back. text finds a view by its exact label, and shown asserts that Robolectric's latest
 * dialog is open.
 */
package jp.telnevan.nyabel.android;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.dalsano.aid.AidLoader;
import jp.telnevan.nyabel.GameHarness;
import jp.telnevan.nyabel.R;
import jp.telnevan.nyabel.shop.HistoryScreen;
import jp.telnevan.nyabel.shop.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandIns;

@RunWith(RobolectricTestRunner.class)
public class MainActivityAdsTest {

    /**
     * Depth-first search that returns the first TextView whose text matches exactly, or null if
     * none does.
     */
    private static TextView text(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static Dialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void theAdListStartsThePopupThatTheHistoryTabAndTheBackKeyShow() throws Exception {
        StandIns.start();
        GameHarness game = GameStartTest.toMain();
        // Polls up to 500 times, each a 20 ms real sleep plus one frame, so real time passes as
        // well as game time. The loop ends once the field is set and hasContent is true.
        for (int i = 0; i < 500 && (GameHarness.peek(game.activity, "aidLoader") == null
                || !((AidLoader) GameHarness.peek(game.activity, "aidLoader")).hasContent()); i++) {
            Thread.sleep(20);
            game.frames(1);
        }
        assertEquals(View.VISIBLE, game.activity.findViewById(R.id.icon_ad).getVisibility());

        // The world point 400,75 falls on the history tab. Entering that scene is expected to hide
        // icon_ad and show the popup.
        game.tapWorld(400, 75); // the history tab
        assertTrue(game.scene() instanceof HistoryScreen);
        assertEquals(View.GONE, game.activity.findViewById(R.id.icon_ad).getVisibility());
        text(shown().getWindow().getDecorView(), "Close").performClick();
        // The record can arrive after the click returns, so this waits up to 250 × 20 ms, five
        // seconds, for an entry with the prefix.
        for (int i = 0; i < 250 && StandIns.aid.records.stream().noneMatch(r -> r.startsWith("mbshown nyabel ")); i++) Thread.sleep(20);
        assertTrue(StandIns.aid.records.stream().anyMatch(r -> r.startsWith("mbshown nyabel ")));

        game.activity.onBackPressed(); // the history scene takes it
        game.frames(2);
        assertTrue(game.scene() instanceof MainScreen);
        // The first back press leaves the history scene, and the popup must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        game.activity.onBackPressed(); // the exit offer
        game.frames(2);
        text(shown().getWindow().getDecorView(), "Quit App").performClick();
        assertTrue(game.activity.isFinishing());
    }

    @Test
    public void withoutTheAdServerTheGameGoesOnAndBackFinishes() {
        String setting = System.getProperty("jp.telnevan.nyabel.adBaseUrl");
        // The property is changed for this test only. The finally block restores the earlier value
        // so later tests see it.
        System.setProperty("jp.telnevan.nyabel.adBaseUrl", "https://127.0.0.1:9/");
        try {
            GameHarness game = GameStartTest.toMain();
            game.seconds(1);
            game.activity.onBackPressed();
            game.frames(2);
            assertTrue(game.activity.isFinishing());
        } finally {
            System.setProperty("jp.telnevan.nyabel.adBaseUrl", setting);
        }
    }
}
