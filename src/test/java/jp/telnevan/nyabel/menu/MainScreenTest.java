/*
 * Robolectric tests for two buttons on the status bar. The share button starts an ACTION_SEND
 * intent that carries a PNG in the external cache directory and text with the tower's height. The
 * settings button shows the setting view, and its sound checkbox switches sound and the music
 * volume together. Each test starts a game through MainGameScreenTest.start and taps world points
 * worked out from the bar's layout in the class comment.
 */
package jp.telnevan.nyabel.menu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;

import java.io.File;
import java.util.Locale;

import javax.imageio.ImageIO;

import jp.telnevan.nyabel.GameHarness;
import jp.telnevan.nyabel.R;
import jp.telnevan.nyabel.cat.CatActor;
import jp.telnevan.nyabel.common.NyabelDatabase;
import jp.telnevan.nyabel.common.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** The status bar's buttons; it sits at (16, 860), share at (480, -70) and settings at (550, -70) in it, 64 square. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void theShareButtonSharesAScreenshotWithTheTowerHeight() throws Exception {
        // The test expects the screenshot under getExternalCacheDir, so external storage is marked
        // as mounted before the game starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GameHarness game = MainGameScreenTest.start(() -> {});
        MainGameScreenTest.tapCat(game, CatActor.class); // the height on screen, before the 10-second save
        // The expected height is formatted with one decimal, so a tower length of 3.5 must appear
        // as "現在の高さ3.5m" in the shared text.
        String height = String.format(Locale.JAPAN, "%.1f", NyabelDatabase.tower.length);
        // Requires a height other than 3.0 after the tap, so a fixed 3.0 in the shared text cannot
        // pass the later check.
        assertNotEquals("3.0", height);
        // This is the centre of the share button: x = 16 + 480 + 32 = 528 and y = 860 - 70 + 32 =
        // 822.
        game.tapWorld(528, 822);
        // The shadow records the intents the activity started. If the tap started nothing, this is
        // null and the next line fails with a NullPointerException.
        Intent share = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("現在の高さ" + height + "m"));
        // The stream's URI path is opened as a plain file, so the PNG must sit on the local file
        // system.
        File png = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(game.activity.getExternalCacheDir(), png.getParentFile());
        // ImageIO.read returns null for bytes it cannot decode, so this proves the file holds a
        // readable image.
        assertNotNull(ImageIO.read(png));
    }

    @Test
    public void theSettingsButtonOpensTheSoundSwitchAndTheMusicFollowsIt() {
        GameHarness game = MainGameScreenTest.start(() -> {});
        // The view is looked up before the tap, and the assertion below shows that the tap made it
        // visible.
        View setting = game.activity.findViewById(R.id.setting);
        // This is the centre of the settings button: x = 16 + 550 + 32 = 598, with the same y of
        // 822 as the share button.
        game.tapWorld(598, 822);
        assertEquals(View.VISIBLE, setting.getVisibility());
        CheckBox sound = (CheckBox) setting.findViewById(R.id.sound);
        // In a freshly started game, sound starts switched on.
        assertTrue(sound.isChecked());
        sound.performClick();
        assertFalse(SoundManager.isSoundEnabled());
        // A delta of 0 demands exactly 0, so muting must set the music volume to 0.
        assertEquals(0f, GameHarness.music().getLeftVolume(), 0f);
        sound.performClick();
        // A second click must bring the music back to exactly full volume.
        assertEquals(1f, GameHarness.music().getLeftVolume(), 0f);
    }
}
