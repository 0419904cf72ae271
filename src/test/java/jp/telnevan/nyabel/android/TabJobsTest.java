/*
 * Drives the main scene's tabs and the dialogs they open, end to end through GameHarness. The
 * flows are the challenge to success and to failure, the challenge countdown, shop purchases and
 * back handling, history pages with sharing, the civilization share, the review prompt and the
 * alarm notifications. The helpers find a dialog by its fragment tag after one frame, click a view
 * id or an AlertDialog button, and allow two frames to settle. playChallenge sets the static
 * MainActivity.sharedFlag from its argument, and the @After method clears it after every test.
 */
package jp.telnevan.nyabel.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.badlogic.gdx.scenes.scene2d.Actor;

import jp.telnevan.nyabel.GameHarness;
import jp.telnevan.nyabel.R;
import jp.telnevan.nyabel.common.NyabelApplication;
import jp.telnevan.nyabel.common.NyabelDatabase;
import jp.telnevan.nyabel.common.SoundManager;
import jp.telnevan.nyabel.shop.ChallengeScreen;
import jp.telnevan.nyabel.shop.HistoryScreen;
import jp.telnevan.nyabel.shop.IntroScreen;
import jp.telnevan.nyabel.shop.MainScreen;
import jp.telnevan.nyabel.shop.ShopScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class TabJobsTest {

    /**
     * assertShares expects the copied file under getExternalCacheDir, so the emulated storage is
     * reported as mounted before each test.
     */
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void clearFlag() {
        // sharedFlag is static, so clearing it keeps one test's chosen outcome out of the next
        // test.
        MainActivity.sharedFlag = null;
    }

    /**
     * The frame lets pending fragment work run before the lookup. The result is null when no
     * fragment has the tag.
     */
    static Fragment dialog(GameHarness game, String tag) {
        game.frames(1);
        return game.activity.getFragmentManager().findFragmentByTag(tag);
    }

    /** A view button of a styled dialog, or an AlertDialog button (BUTTON_POSITIVE and so on). */
    static void click(GameHarness game, String tag, int id) {
        // The AlertDialog button constants are negative (POSITIVE −1, NEGATIVE −2, NEUTRAL −3), so
        // a negative id goes to getButton and any other id to findViewById.
        android.app.Dialog d = ((DialogFragment) dialog(game, tag)).getDialog();
        (id < 0 ? ((AlertDialog) d).getButton(id) : d.findViewById(id)).performClick();
        game.frames(2);
    }

    static String text(GameHarness game, String tag, int id) {
        return ((TextView) ((DialogFragment) dialog(game, tag)).getDialog().findViewById(id)).getText().toString();
    }

    /** Tab i (challenge, shop, history, recommend) on the main scene. */
    static void tab(GameHarness game, int i) {
        // Tabs are the actors named "tab" in depth-first tree order, so index 0 is the first one
        // found.
        game.tap(game.actors("tab").get(i));
        game.frames(2);
    }

    /** The actor with this name on a page that is showing. */
    static Actor shown(GameHarness game, String name) {
        for (Actor a : game.actors(name)) {
            boolean visible = true;
            // An actor counts only if i() is true for it and for every ancestor. The first such
            // actor is returned, or null if none is found.
            for (Actor p = a; p != null; p = p.getParent()) visible &= p.i();
            if (visible) return a;
        }
        return null;
    }

    /** Challenge tab (tutorial first), OK, the challenge screen's OK, the text tapped through: back on MAIN. */
    static GameHarness playChallenge(boolean fail) throws InterruptedException {
        GameHarness game = GameStartTest.toMain();
        // Set before the challenge begins: true leads to the failure path and false to the success
        // path, as the two tests below expect.
        MainActivity.sharedFlag = fail;
        tab(game, 0);
        game.closeTutorial();
        // A fresh player starts with three tries, and the challenge dialog's window must carry
        // FLAG_FULLSCREEN.
        assertEquals("3回", text(game, "challenge", R.id.remaining_number));
        assertNotEquals(0, ((DialogFragment) dialog(game, "challenge")).getDialog().getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        click(game, "challenge", R.id.ok_button);
        // OK spends one try (3 down to 2) and removes the challenge dialog.
        assertEquals(2, NyabelDatabase.getPlayer().challengeCount);
        assertNull(dialog(game, "challenge"));
        // Each thread named Timer- gets up to one second to end. One still alive means the
        // countdown outlived its dialog.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("Timer-")) t.join(1000);
            assertFalse("the countdown stops with its dialog", t.getName().startsWith("Timer-") && t.isAlive());
        }
        // The do_challenge dialog that follows must show the challenge name, +5.0 and 50 before
        // its own OK starts ChallengeScreen.
        assertEquals("てこ", text(game, "do_challenge", R.id.challenge_name));
        assertEquals("+5.0ｍ", text(game, "do_challenge", R.id.build_length_number));
        assertEquals("50％", text(game, "do_challenge", R.id.success_rate_number));
        click(game, "do_challenge", R.id.ok_button);
        game.frames(2);
        assertTrue(game.scene() instanceof ChallengeScreen);
        // Up to 40 taps half a second apart, 20 seconds of game time, to tap through the text
        // until the scene is no longer ChallengeScreen.
        for (int i = 0; i < 40 && game.scene() instanceof ChallengeScreen; i++) {
            game.tapWorld(320, 500);
            game.seconds(0.5f);
        }
        assertTrue(game.scene() instanceof MainScreen);
        return game;
    }

    static android.app.AlarmManager alarms() {
        return (android.app.AlarmManager) NyabelApplication.instance.getSystemService(Activity.ALARM_SERVICE);
    }

    @Test
    public void challengeFromTheTabToSuccess() throws Exception {
        GameHarness game = playChallenge(false);
        game.seconds(1);
        assertEquals("a new tower's 3 m and てこ's 5 m", 8f, NyabelDatabase.tower.length, 0.01f);
        View success = game.activity.findViewById(R.id.success_challenge);
        assertEquals(View.VISIBLE, success.getVisibility());
        assertTrue(((TextView) success.findViewById(R.id.success_text)).getText().toString().contains("5.0ｍ"));
        // The fresh player's EXP after one success is 50.
        assertEquals(50, NyabelDatabase.getPlayer().exp);
        success.findViewById(R.id.close).performClick();
        assertEquals(View.GONE, success.getVisibility());
        // Closing the success overlay hides it and opens the exp dialog. That dialog is confirmed
        // before the tab is opened again.
        assertNotNull(dialog(game, "exp"));
        click(game, "exp", AlertDialog.BUTTON_POSITIVE);
        game.activity.openChallengeTab();
        game.seconds(1);
        // With one try used, two remain, and the refresh countdown reads just under an hour.
        assertEquals("2回", text(game, "challenge", R.id.remaining_number));
        assertTrue(text(game, "challenge", R.id.reflesh_time).startsWith("00:59:"));
        click(game, "challenge", R.id.cancel_button);
    }

    @Test
    public void challengeFromTheTabToFailure() throws Exception {
        // The generation is read before playing, because a failure is expected to raise it by one.
        int tower = NyabelDatabase.tower.generation;
        GameHarness game = playChallenge(true);
        assertEquals(tower + 1, NyabelDatabase.getTower().generation);
        game.seconds(1);
        // After the failure, one more tap and a second bring up a tutorial card. The test closes
        // it before reading the failed dialog.
        game.tapWorld(320, 500);
        game.seconds(1);
        game.closeTutorial();
        game.frames(3);
        assertEquals("てこが折れた", text(game, "failed", R.id.failure_cause));
        // The failure jingle is read from SoundManager's single player. Invoking its completion
        // listener plays it out at once.
        android.media.MediaPlayer jingle = (android.media.MediaPlayer) GameHarness.peek(SoundManager.class, "player");
        assertEquals(R.raw.jingle_failed, shadowOf(jingle).getSourceResId());
        shadowOf(jingle).invokeCompletionListener(); // the jingle has played out
        click(game, "failed", R.id.cancel_button);
        // Cancelling the failed dialog leads to a bonus dialog. Cancelling that returns to
        // IntroScreen, and the jingle's player must then be in the END state.
        click(game, "bonus", R.id.cancel_button);
        assertNull(dialog(game, "failed"));
        game.frames(3);
        assertTrue(game.scene() instanceof IntroScreen);
        assertEquals("the prologue's music replaces it", ShadowMediaPlayer.State.END, shadowOf(jingle).getState());
    }

    @Test
    public void okWaitsWhileTheDialogIsOpenUntilTheGameGivesATryBack() throws Exception {
        GameHarness game = GameStartTest.toMain();
        // While paused, no game frames run, but the dialog's countdown keeps going.
        game.controller.pause(); // the game stops; the dialog's countdown goes on
        // Only the third argument gets a real value: a last challenge time 70 minutes ago
        // (3,600,000 + 600,000 ms), ten minutes past the hour.
        NyabelDatabase.updatePlayer(-1, -1f, System.currentTimeMillis() - 3600000L - 600000L, 0, -1, -1L, -1L);
        game.activity.openChallengeTab();
        View ok = ((DialogFragment) dialog(game, "challenge")).getDialog().findViewById(R.id.ok_button_group);
        // Ten real 100 ms sleeps let the countdown pass the hour, yet the OK group must stay GONE
        // while the paused game has not given a try back.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            game.frames(1);
        }
        assertEquals("the hour is up but no try is back yet", View.GONE, ok.getVisibility());
        game.controller.resume();
        game.seconds(2);
        // After resuming, up to 30 more 100 ms polls wait for the OK group to appear. The count
        // must then read one try.
        for (int i = 0; i < 30 && ok.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            game.frames(1);
        }
        assertEquals("1回", text(game, "challenge", R.id.remaining_number));
        assertEquals(View.VISIBLE, ok.getVisibility());
        click(game, "challenge", R.id.cancel_button);
    }

    /** The shop after its tutorial, with this much EXP, the cat-count page open. */
    static GameHarness shopPage(int exp) {
        GameHarness game = GameStartTest.toMain();
        NyabelDatabase.updatePlayer(exp, -1f, -1L, -1, -1, -1L, -1L);
        tab(game, 1);
        assertTrue(game.scene() instanceof ShopScreen);
        game.closeTutorial();
        // The third Image in tree order opens the cat-count page, and half a second lets it come
        // up.
        game.tap(game.actors(com.badlogic.gdx.scenes.scene2d.ui.Image.class).get(2));
        game.seconds(0.5f);
        return game;
    }

    @Test
    public void purchaseWithEnoughExpUnlocksTheRow() {
        // 250 EXP buys the second row and leaves 50, so that row costs 200.
        GameHarness game = shopPage(250);
        game.tap(shown(game, "menu_item2"));
        assertTrue(((AlertDialog) ((DialogFragment) dialog(game, "buy")).getDialog()).isShowing());
        click(game, "buy", AlertDialog.BUTTON_POSITIVE);
        // The purchase marks store cat 1 as cleared.
        assertTrue(NyabelDatabase.getStoreCat(1).cleared);
        assertEquals(50, NyabelDatabase.getPlayer().exp);
        click(game, "", AlertDialog.BUTTON_POSITIVE);
        game.tap(shown(game, "menu_item2"));
        assertNull("bought: the refreshed row takes no tap", dialog(game, "buy"));
    }

    @Test
    public void purchaseWithTooLittleExpShowsTheShortage() {
        // 100 EXP is below the 200 that the purchase test spends, so no buy dialog opens and the
        // shortage dialog appears instead.
        GameHarness game = shopPage(100);
        game.tap(shown(game, "menu_item2"));
        assertNull(dialog(game, "buy"));
        assertNotNull(dialog(game, "shortage"));
    }

    @Test
    public void backClosesTheShopPageFirstThenTheShop() {
        GameHarness game = shopPage(0);
        // The first back press closes only the page and the scene stays ShopScreen. The second
        // returns to MainScreen without finishing the activity.
        assertNotNull(shown(game, "menu_item1"));
        game.activity.onBackPressed();
        game.seconds(0.5f);
        assertTrue(game.scene() instanceof ShopScreen);
        assertNull(shown(game, "menu_item1"));
        game.activity.onBackPressed();
        game.frames(2);
        assertTrue(game.scene() instanceof MainScreen);
        assertFalse(game.activity.isFinishing());
    }

    @Test
    public void backSlidesOutEveryShopPageThatIsShowing() {
        GameHarness game = shopPage(0);
        game.activity.onBackPressed();
        game.frames(3);
        Actor newCat = game.actors(com.badlogic.gdx.scenes.scene2d.ui.Image.class).get(3);
        // Three frames after back, while the page is still sliding away, this tap lands on a point
        // taken from the fourth Image. A second back must still leave no page showing.
        game.tapWorld(newCat.j() + 10, newCat.k() + newCat.m() / 2); // uncovered while the page slides away
        game.frames(3);
        game.activity.onBackPressed();
        game.seconds(0.5f);
        assertNull(shown(game, "menu_item1"));
    }

    /** The text of the label with this name. */
    static String label(GameHarness game, String name) {
        // Reads the text field of the first actor with this name by reflection, and throws if no
        // actor has that name.
        return GameHarness.peek(game.actors(name).get(0), "text").toString();
    }

    /** The intent shares this text and a copy of this asset. */
    static void assertShares(Intent share, String text, String asset) throws java.io.IOException {
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));
        // The stream Uri's path must name a file directly inside the external cache directory,
        // with the same bytes as the named asset.
        java.io.File file = new java.io.File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(NyabelApplication.instance.getExternalCacheDir(), file.getParentFile());
        assertArrayEquals(NyabelApplication.instance.getAssets().open(asset).readAllBytes(),
                java.nio.file.Files.readAllBytes(file.toPath()));
    }

    @Test
    public void historyPagesAndARowDialogThatShares() throws Exception {
        GameHarness game = GameStartTest.toMain();
        // A challenge result is stored before the tab opens, so the history pages have a row and a
        // failure cause to show.
        NyabelDatabase.updateChallengeResult(2, 12.5f, 0, 10, 75, jp.telnevan.nyabel.common.data.EventType2.WRATH_OF_GOD_GENESIS);
        tab(game, 2);
        assertTrue(game.scene() instanceof HistoryScreen);
        // The second Image opens the first history page. Back closes it, and the third Image then
        // opens the other page.
        game.tap(game.actors(com.badlogic.gdx.scenes.scene2d.ui.Image.class).get(1));
        game.seconds(0.5f);
        assertEquals("コンプリート：5%", label(game, "complete_failed"));
        assertEquals("再挑戦ボーナス：110%", label(game, "bonus"));
        game.tap(shown(game, "menu_item1"));
        assertEquals("神の裁き 創成期", text(game, "history", R.id.failure_cause));
        click(game, "history", R.id.cancel_button);
        assertNull(dialog(game, "history"));
        game.activity.onBackPressed();
        game.seconds(0.5f);
        game.tap(game.actors(com.badlogic.gdx.scenes.scene2d.ui.Image.class).get(2));
        game.seconds(0.5f);
        assertEquals("コンプリート：1/7", label(game, "complete"));
        // The 12.5 passed to updateChallengeResult comes back as the highest-height label.
        assertEquals("最高建設高度：12.5ｍ", label(game, "maxLength"));
        game.tap(shown(game, "menu_item1"));
        assertEquals("ねこたちが塔を建てはじめた時代", text(game, "history", R.id.description));
        android.widget.ImageView image = ((DialogFragment) dialog(game, "history")).getDialog().findViewById(R.id.image);
        // The row dialog's picture must be civilized01, the same picture whose asset copy the
        // share carries.
        assertEquals(R.drawable.civilized01, shadowOf(image.getDrawable()).getCreatedFromResId());
        click(game, "history", R.id.share_button);
        assertShares(shadowOf(game.activity).getNextStartedActivity(),
                "【創成期】ねこたちが塔を建てはじめた時代 #ニャベルの塔", "civilized/civilized01.png");
    }

    @Test
    public void aDevelopedCivilizationSharesItsImage() throws Exception {
        GameHarness game = GameStartTest.toMain();
        // what MainGameScreen.developCivilization reports for NEKOPOTAMIA
        game.activity.onCivilizationDeveloped(200, "ネコポタミア文明");
        // The report shows the defence_tower overlay. Clicking it opens the fever dialog, whose
        // positive button starts the share for a result.
        View defence = game.activity.findViewById(R.id.defence_tower);
        assertEquals(View.VISIBLE, defence.getVisibility());
        defence.performClick();
        click(game, "fever", AlertDialog.BUTTON_POSITIVE);
        assertShares(shadowOf(game.activity).getNextStartedActivityForResult().intent,
                "【ネコポタミア文明】川のほとりにねこの文明が生まれた #ニャベルの塔", "civilized/civilized02.png");
    }

    /** To the main scene and into the shop: is the review asked? */
    static boolean reviewAsked(GameHarness game) {
        // Returns to the main scene, opens the shop tab again and reports whether a review dialog
        // is present.
        game.activity.onBackPressed();
        game.frames(2);
        tab(game, 1);
        return dialog(game, "review") != null;
    }

    @Test
    public void reviewLaterNeverAndWrite() {
        GameHarness game = GameStartTest.toMain();
        tab(game, 1);
        assertNull("the shop tutorial first", dialog(game, "review"));
        game.closeTutorial();
        assertTrue(reviewAsked(game));
        // Negative hides the prompt until aid_time is over five hours old. Neutral hides it again,
        // and only setting the show/review flag back to true brings it back.
        click(game, "review", AlertDialog.BUTTON_NEGATIVE);
        assertFalse(reviewAsked(game));
        android.content.SharedPreferences ad = NyabelApplication.instance.getSharedPreferences("ad", 0);
        // The same boundary as AdPrefsTest: aid_time one second more than five hours old.
        ad.edit().putLong("aid_time", System.currentTimeMillis() - 5 * 3600000L - 1000).commit();
        assertTrue("five hours later", reviewAsked(game));
        click(game, "review", AlertDialog.BUTTON_NEUTRAL);
        assertFalse(reviewAsked(game));
        NyabelApplication.instance.getSharedPreferences("show", 0).edit().putBoolean("review", true).commit();
        assertTrue(reviewAsked(game));
        click(game, "review", AlertDialog.BUTTON_POSITIVE);
        // Positive opens the store for a result with request code 200. Returning RESULT_OK brings
        // up the thanks dialog, and after that the review is not asked again.
        ShadowActivity.IntentForResult store = shadowOf(game.activity).getNextStartedActivityForResult();
        assertEquals(200, store.requestCode);
        assertEquals("market://details?id=jp.telnevan.nyabel", store.intent.getDataString());
        shadowOf(game.activity).receiveResult(store.intent, Activity.RESULT_OK, null);
        click(game, "thanks", AlertDialog.BUTTON_POSITIVE);
        assertNull(dialog(game, "thanks"));
        assertFalse(reviewAsked(game));
    }

    @Test
    public void eachAlarmKeyPostsItsNotificationThatOpensTheGame() throws Exception {
        GameHarness game = GameStartTest.toMain();
        game.activity.openChallengeTab();
        click(game, "challenge", R.id.ok_button);
        // Cancelling do_challenge brings up stop_dialog. Its positive button closes both dialogs,
        // and after that the scheduled alarms are read.
        click(game, "do_challenge", R.id.cancel_button);
        click(game, "stop_dialog", AlertDialog.BUTTON_POSITIVE);
        assertNull(dialog(game, "stop_dialog"));
        assertNull(dialog(game, "do_challenge"));
        java.util.Map<Integer, String> texts = new java.util.HashMap<>();
        texts.put(1000, "おはようにゃ！にゃんこたちもお目覚めにゃ！");
        texts.put(2000, "1日お疲れ様でしたにゃ！塔の様子をみにいくにゃ！");
        texts.put(3000, "チャレンジ回数が全回復したにゃ！");
        android.app.NotificationManager nm = (android.app.NotificationManager)
                NyabelApplication.instance.getSystemService(Activity.NOTIFICATION_SERVICE);
        // Each alarm's PendingIntent is fired and must post notification 0 with the text mapped to
        // its broadcast_key. Removing each key makes a repeated or unknown key fail, and the empty
        // map at the end shows that all three keys were seen.
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms()).getScheduledAlarms()) {
            int key = shadowOf(alarm.operation).getSavedIntent().getIntExtra("broadcast_key", 0);
            alarm.operation.send();
            game.frames(1);
            android.app.Notification n = shadowOf(nm).getNotification(0);
            assertEquals(texts.remove(key), n.extras.getString(android.app.Notification.EXTRA_TEXT));
            assertEquals(MainActivity.class.getName(),
                    shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        }
        assertTrue(texts.isEmpty());
    }
}
