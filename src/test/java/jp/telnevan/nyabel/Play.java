/*
 * Plays one scripted session of the real activity and prints what ended up on screen and in the
 * saved data. The test starts the StandIns servers and a tracker server before GameHarness builds
 * the activity. It then advances game time and replays the taps. Last, it reports the current
 * scene, the labels still shown, every fragment with its texts, the latest dialog if it is open,
 * the overlays that are visible, and the player and tower values NyabelDatabase returns.
 */
package jp.telnevan.nyabel;

import android.app.Dialog;
import android.app.Fragment;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.List;

import jp.telnevan.nyabel.common.NyabelDatabase;
import jp.telnevan.nyabel.common.data.StageProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): MainActivity under Robolectric, the Android host here, with the ad and
 * tracking stand-ins on loopback. It plays -Dplay.seconds of game time, then each tap of
 * -Dplay.taps ("x,y;x,y" in the 640x1036 world, y up) followed by two seconds, and prints the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

    @Test
    public void play() throws Exception {
        // Sets the emulated wall clock to the host's current time before the game reads any time.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        server.StandIns.start();
        // The port is whatever follows the colon in tracker.host, so "host:8080" gives 8080; the
        // property must be set, or split throws on null.
        new example.tracker.TrackerServer(Integer.parseInt(System.getProperty("tracker.host").split(":")[1]),
                "<app><browserStatus>active</browserStatus><notOpenBrowserVersion></notOpenBrowserVersion><packetStatus>active</packetStatus></app>");
        GameHarness game = new GameHarness();
        game.seconds(Float.parseFloat(System.getProperty("play.seconds", "5")));
        // An unset play.taps splits into one empty string, which the isEmpty check skips. Each
        // "x,y" pair is trimmed, tapped in world units and followed by two seconds of frames
        // (120).
        for (String tap : System.getProperty("play.taps", "").split(";")) {
            if (tap.isEmpty()) continue;
            String[] xy = tap.split(",");
            game.tapWorld(Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim()));
            game.seconds(2);
        }
        System.out.println("scene: " + game.scene().getClass().getSimpleName());
        List<String> labels = new ArrayList<>();
        for (Actor label : game.actors(com.badlogic.gdx.scenes.scene2d.ui.Label.class)) {
            Object text = GameHarness.peek(label, "text");
            boolean shown = text != null;
            // A label is kept only when its text is non-null and i() returns true for it and for
            // every ancestor up to the root.
            for (Actor a = label; a != null; a = a.getParent()) shown &= a.i();
            // Newlines become spaces so each label stays on a single output line.
            if (shown) labels.add(String.valueOf(text).replace('\n', ' '));
        }
        System.out.println("labels: " + labels);
        for (Fragment f : game.activity.getFragmentManager().getFragments()) {
            System.out.println("dialog: " + f.getClass().getSimpleName() + " \"" + f.getTag() + "\" " + texts(f.getView()));
        }
        // Only the newest dialog Robolectric saw is checked, and it is printed only while it is
        // still showing.
        Dialog latest = ShadowDialog.getLatestDialog();
        if (latest != null && latest.isShowing()) System.out.println("window: " + texts(latest.getWindow().getDecorView()));
        // Overlays are printed only when VISIBLE; INVISIBLE and GONE are skipped alike.
        for (int id : new int[] {R.id.success_challenge, R.id.defence_tower, R.id.setting}) {
            View v = game.activity.findViewById(id);
            if (v.getVisibility() == View.VISIBLE) System.out.println("overlay: " + texts(v));
        }
        StageProgress p = NyabelDatabase.getPlayer();
        System.out.println("player: exp=" + p.exp + " max_tower_length=" + p.maxTowerLength + " challenge_count=" + p.challengeCount
                + " bonus=" + p.bonus + " last_challenge_time=" + p.lastChallengeTime + " last_tap_balloon_time=" + p.lastTapBalloonTime
                + " last_play_game_time=" + p.lastPlayGameTime);
        System.out.println("tower: generation=" + NyabelDatabase.getTower().generation + " length_m=" + NyabelDatabase.getTower().length);
    }

    /**
     * Collects non-empty TextView texts depth first, a view before its children. The loop stops at
     * once for a view that is not a ViewGroup, and a null view gives an empty list.
     */
    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) found.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return found;
    }
}
