/*
 * Plays the game through GameHarness under Robolectric. Each test taps actors, advances frames or
 * seconds, and then inspects actors, ActionQueue.current, NyabelDatabase, AdPrefs show flags, the
 * music player's source and the activity's dialogs. start and toGodEvent bring a game to a known
 * point before the test proper. Some tests set MainActivity.sharedFlag first, and @After sets it
 * back to null so no value carries into the next test.
 */
package jp.telnevan.nyabel.menu;

import static org.junit.Assert.*;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import jp.telnevan.nyabel.GameHarness;
import jp.telnevan.nyabel.R;
import jp.telnevan.nyabel.android.AdPrefs;
import jp.telnevan.nyabel.android.MainActivity;
import jp.telnevan.nyabel.assets.ActionQueue;
import jp.telnevan.nyabel.assets.Era;
import jp.telnevan.nyabel.assets.TowerAction;
import jp.telnevan.nyabel.cat.CatActor;
import jp.telnevan.nyabel.cat.KinesistCat;
import jp.telnevan.nyabel.cat.SagawaCat;
import jp.telnevan.nyabel.common.NyabelApplication;
import jp.telnevan.nyabel.common.NyabelDatabase;
import jp.telnevan.nyabel.common.data.EventData;
import jp.telnevan.nyabel.common.data.EventType2;
import jp.telnevan.nyabel.shop.IntroScreen;
import jp.telnevan.nyabel.shop.MainScreen;
import jp.telnevan.nyabel.stage.CutInEffect;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainGameScreenTest {

    @After
    public void randomAgain() {
        MainActivity.sharedFlag = null;
    }

    /** First launch: setup on the new database, the prologue, then the main scene with its tutorial closed. */
    static GameHarness start(Runnable setup) {
        GameHarness game = new GameHarness();
        setup.run();
        // The tap at (320, 500) followed by two seconds of play is also how the losing and bonus
        // tests pass the prologue again later.
        game.tapWorld(320, 500);
        game.seconds(2);
        game.closeTutorial();
        return game;
    }

    /** Taps a cat of this kind that is still on the table, waiting for one to come. */
    static void tapCat(GameHarness game, Class<?> kind) {
        // Checks up to 1000 times, waiting 30 frames between checks. The first actor of the kind
        // whose l() is above 0 is tapped and given 5 frames. If none qualifies in any round, the
        // test fails.
        for (int i = 0; i < 1000; i++) {
            for (Actor cat : game.actors(kind)) {
                if (cat.l() > 0) {
                    game.tap(cat);
                    game.frames(5);
                    return;
                }
            }
            game.frames(30);
        }
        fail("no cat came");
    }

    static Actor child(Actor group, int index) {
        // The actor must be a scene2d Group. Otherwise the cast throws, and a bad index throws
        // from get.
        return ((Group) group).getChildren().get(index);
    }

    static Object text(Actor label) {
        // Reads the label's field named "text" through GameHarness.peek and compares it as a
        // String.
        return GameHarness.peek(label, "text").toString();
    }

    /** The tower is set just under the first era's end; cats lift it over, and the GOD tutorial is closed. */
    static GameHarness toGodEvent() {
        // Length 29.5 is half a unit below 30, where stageAt starts NEKOPOTAMIA. At most 50 taps
        // are made, stopping at the first TutorialPanel. ActionQueue.current must then be
        // WRATH_OF_GOD.
        GameHarness game = start(() -> NyabelDatabase.updateTower(-1, 29.5f, -1));
        for (int i = 0; i < 50 && game.actors(TutorialPanel.class).isEmpty(); i++) tapCat(game, CatActor.class);
        assertEquals(TowerAction.WRATH_OF_GOD, ActionQueue.current);
        game.closeTutorial();
        // Closing that tutorial clears the "god" show flag. A second later exactly one
        // NameCardActor is on screen and bgm_kaminosabaki is playing.
        assertFalse(AdPrefs.getFlag("show", "god"));
        game.seconds(1);
        assertEquals(1, game.actors(NameCardActor.class).size());
        assertEquals(R.raw.bgm_kaminosabaki, GameHarness.music().getSourceResId());
        return game;
    }

    @Test
    public void theSeventhTapSendsUpABalloonWhosePopStartsTwelveSecondsOfFever() {
        GameHarness game = start(() -> {});
        // Seven taps produce one balloon. Frames then advance 10 at a time until balloon.k()
        // reaches 650, and the tap records the current time within a minute.
        for (int i = 0; i < 7; i++) tapCat(game, CatActor.class);
        Actor balloon = game.actors("balloon").get(0);
        while (balloon.k() < 650) game.frames(10); // up past the table
        long now = System.currentTimeMillis();
        game.tap(balloon);
        assertEquals(now, NyabelDatabase.getPlayer().lastTapBalloonTime, 60000);
        game.frames(2);
        // Two frames after the pop the stage track is still playing, so no part of the fever
        // begins before the tutorial below is closed.
        assertEquals(R.raw.bgm_stage1, GameHarness.music().getSourceResId());
        game.closeTutorial(); // FEVER: its close starts the fever
        assertFalse(AdPrefs.getFlag("show", "fever"));
        assertEquals(R.raw.bgm_fever, GameHarness.music().getSourceResId());
        assertEquals(1, game.actors(CutInEffect.class).size());
        // At 11.5 s the fever has put more than 20 cat actors on screen. One more second passes
        // twelve seconds, and bgm_stage1 plays again.
        game.seconds(11.5f);
        assertTrue(game.actors("cat").size() > 20);
        game.seconds(1);
        assertEquals(R.raw.bgm_stage1, GameHarness.music().getSourceResId());
    }

    @Test
    public void anEscapedBalloonPutsTheNextOneAnHourAway() {
        GameHarness game = start(() -> {});
        for (int i = 0; i < 7; i++) tapCat(game, CatActor.class);
        long now = System.currentTimeMillis();
        while (!game.actors("balloon").isEmpty()) game.frames(30);
        assertEquals(now + 3570000, NyabelDatabase.getPlayer().lastTapBalloonTime, 60000);
    }

    @Test
    public void survivingTheGodEventOpensTheNextEraAndTheTowerGrowsOn() {
        // With sharedFlag false this god event ends in survival. The losing test sets it to true
        // and the tower falls.
        MainActivity.sharedFlag = false;
        GameHarness game = toGodEvent();
        game.seconds(5);
        Actor text = game.actors(KaminoPanel.class).get(0);
        // The KaminoPanel's first child is tapped once a second, up to ten times, until a
        // FlashScreen appears.
        for (int i = 0; i < 10 && game.actors(FlashScreen.class).isEmpty(); i++) {
            game.tap(child(text, 0));
            game.seconds(1);
        }
        game.seconds(4); // thunder and the white flash, then the roll
        assertTrue(game.actors("god_event").isEmpty());
        // Survival gives 200 exp and opens NEKOPOTAMIA. The status bar, the background's era and
        // the defence_tower message all show the new era, and the message also mentions 200EXP.
        // The stage-two track follows.
        assertEquals(200, NyabelDatabase.getPlayer().exp);
        assertTrue(NyabelDatabase.getCivilization(Era.NEKOPOTAMIA.ordinal()).open);
        Actor statusBar = game.actors(jp.telnevan.nyabel.menu.MainScreen.class).get(0);
        assertEquals("ネコポタミア文明", text((Actor) GameHarness.peek(statusBar, "messageLabel")));
        assertEquals(Era.NEKOPOTAMIA, ((BackgroundView) game.actors("main_game_group").get(0)).era);
        View defence = game.activity.findViewById(R.id.defence_tower);
        assertEquals(View.VISIBLE, defence.getVisibility());
        String message = ((TextView) defence.findViewById(R.id.success_text)).getText().toString();
        assertTrue(message, message.contains("200EXP") && message.contains("ネコポタミア文明"));
        assertEquals(R.raw.bgm_stage2, GameHarness.music().getSourceResId());
        float height = NyabelDatabase.tower.length;
        // One more tapped cat must raise the stored length within a second, so building continues
        // after the era change.
        tapCat(game, CatActor.class);
        game.seconds(1);
        assertTrue(NyabelDatabase.tower.length > height);
    }

    @Test
    public void losingTheGodEventEndsInANewTowerAfterTheResultAndBonusDialogs() {
        MainActivity.sharedFlag = true;
        GameHarness game = toGodEvent();
        Actor skip = ((GodEventScreen) game.actors("god_event").get(0)).skipButton;
        // Up to ten skip taps, 0.2 s apart, until the god_event actor is gone. The loss leaves
        // generation 2 with a 3 m tower.
        for (int i = 0; i < 10 && !game.actors("god_event").isEmpty(); i++) {
            game.tap(skip); // the name card, the text, the flash
            game.seconds(0.2f);
        }
        assertEquals(2, NyabelDatabase.getTower().generation);
        assertEquals(3f, NyabelDatabase.getTower().length, 0f);
        // Closing the fail panel and then its tutorial opens the "failed" dialog. Its cancel leads
        // to the "bonus" dialog, and that dialog's cancel returns the game to IntroScreen.
        game.tap(child(game.actors(BuildFailPanel.class).get(0), 0));
        game.frames(2);
        game.closeTutorial(); // FAILED: its close reports the failure
        game.frames(2);
        FragmentManager fragments = game.activity.getFragmentManager();
        DialogFragment failed = (DialogFragment) fragments.findFragmentByTag("failed");
        failed.getDialog().findViewById(R.id.cancel_button).performClick();
        game.frames(2);
        ((DialogFragment) fragments.findFragmentByTag("bonus")).getDialog().findViewById(R.id.cancel_button).performClick();
        game.frames(2);
        assertNull(fragments.findFragmentByTag("failed"));
        assertTrue(game.scene() instanceof IntroScreen);
        game.tapWorld(320, 500);
        game.seconds(2);
        assertTrue(game.scene() instanceof MainScreen);
        // After the prologue the new tower shows no tutorial and 7 cats, and a single tapped cat
        // lifts it above 3 m.
        assertTrue(game.actors(TutorialPanel.class).isEmpty());
        assertEquals(7, game.actors("cat").size());
        tapCat(game, CatActor.class);
        game.seconds(1);
        assertTrue(NyabelDatabase.tower.length > 3f);
    }

    @Test
    public void aQuakeAccidentDropsTheTowerOnceAndRecordsTheFailure() {
        MainActivity.sharedFlag = true;
        GameHarness game = start(() -> {
            NyabelDatabase.unlockStoreNewCat(1, true, 0); // sagawa cats
            for (int i = 1; i < 13; i++) NyabelDatabase.unlockStoreCat(i, i < 12, 0); // room for 19 cats
        });
        for (int i = 0; i < 200 && game.actors(TutorialPanel.class).isEmpty(); i++) tapCat(game, SagawaCat.class); // 29 %
        // At most 200 SagawaCat taps, stopping at the first TutorialPanel, which must come from
        // QUAKE_TOWER.
        assertEquals(TowerAction.QUAKE_TOWER, ActionQueue.current);
        game.closeTutorial(); // QUAKE: its close starts the shake
        assertFalse(AdPrefs.getFlag("show", "quake"));
        // After 10 s of shaking, the ScrollTowerScreen's k() value is -1036, one BuildFailPanel is
        // shown and the tower is in generation 2. The failed-list entry at CAT_ACCIDENT_SAGAWA's
        // position is open with a rate of 75.
        game.seconds(10);
        assertEquals(-1036f, game.actors(ScrollTowerScreen.class).get(0).k(), 0f);
        assertEquals(1, game.actors(BuildFailPanel.class).size());
        assertEquals(2, NyabelDatabase.getTower().generation);
        EventData accident = (EventData) NyabelDatabase.getFailedList().get(EventType2.CAT_ACCIDENT_SAGAWA.ordinal());
        assertTrue(accident.open);
        assertEquals(75, accident.failedRate);
    }

    @Test
    public void aTutorialShowsOnceAndItsCloseClearsItsFlag() {
        GameHarness game = start(() -> {});
        // start's closeTutorial cleared the "main" flag. After pause, stop and destroy, a new
        // harness opens directly on MainScreen with no TutorialPanel.
        assertFalse(AdPrefs.getFlag("show", "main"));
        game.controller.pause().stop().destroy();
        GameHarness again = new GameHarness();
        assertTrue(again.scene() instanceof MainScreen);
        assertTrue(again.actors(TutorialPanel.class).isEmpty());
    }

    @Test
    public void resumeAddsCatsForTheTimeAwayAndTheMusicGoesOn() {
        GameHarness game = start(() -> {});
        // Pausing the controller pauses the music, and resume starts it again.
        game.controller.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, GameHarness.music().getState());
        // the table was left empty 25 s ago: a quarter of the 7 cats for each 10 s, 7 * 2 / 4
        NyabelApplication.instance.getSharedPreferences("cat", 0).edit().putInt("length", 0).commit();
        // With the stored cat length at 0 and the last play time 25 s back, resume adds 3 cats. 25
        // s counts as 2 whole 10 s steps, and 7 * 2 / 4 rounds down from 3.5.
        NyabelDatabase.updatePlayer(-1, -1, -1, -1, -1, -1, System.currentTimeMillis() - 25000);
        game.controller.resume();
        game.frames(2);
        assertEquals(3, game.actors("cat").size());
        assertEquals(ShadowMediaPlayer.State.STARTED, GameHarness.music().getState());
    }

    @Test
    public void theCatsOfANewTowerBuildWhatTheLastBonusGivesThem() {
        // every kind bought, and a failure has raised the bonus to 10: a kinesist builds 3.3 m, not 3.0
        GameHarness game = start(() -> {
            for (int i = 0; i < 6; i++) NyabelDatabase.unlockStoreNewCat(i, true, 0);
            NyabelDatabase.updatePlayer(-1, -1, -1, -1, 10, -1, -1);
        });
        // Each round calls resetPrologue and plays the prologue again, up to 30 rounds, until a
        // KinesistCat appears. Each one found must have an amount of 3.3 within 0.001.
        for (int i = 0; i < 30 && game.actors(KinesistCat.class).isEmpty(); i++) {
            game.activity.resetPrologue(); // what the bonus dialog's close does
            game.frames(2);
            game.tapWorld(320, 500);
            game.seconds(2);
        }
        assertFalse(game.actors(KinesistCat.class).isEmpty());
        for (Actor cat : game.actors(KinesistCat.class)) assertEquals(3.3f, (float) GameHarness.peek(cat, "amount"), 0.001f);
    }

    @Test
    public void aChallengeComesBackEachHourAndTheTabBadgeShowsIt() {
        GameHarness game = start(() -> {});
        // The last challenge was 2 h 1 min ago with a count of 0. After 1.2 s, two refills are
        // credited: the count becomes 2 and the time moves ahead by exactly 2 h, keeping the extra
        // minute toward the next refill.
        long spent = System.currentTimeMillis() - 2 * 3600000L - 60000;
        NyabelDatabase.updatePlayer(-1, -1, spent, 0, -1, -1, -1);
        game.seconds(1.2f);
        assertEquals(2, NyabelDatabase.getPlayer().challengeCount);
        assertEquals(spent + 2 * 3600000L, NyabelDatabase.getPlayer().lastChallengeTime);
        Actor badge = game.actors("tab_badge").get(0);
        // The badge's i() must be true, and its count label shows "2".
        assertTrue(badge.i());
        assertEquals("2", text((Actor) GameHarness.peek(badge, "count")));
    }

    @Test
    public void theCosmosBackgroundRepeatsHighUp() {
        // A length of 4900 puts the scene in COSMOS_GENERATION. After two frames the first
        // background's k() is at most 0, and the last one's k() plus m() is at least 1036.
        GameHarness game = start(() -> NyabelDatabase.updateTower(-1, 4900f, -1));
        BackgroundView view = (BackgroundView) game.actors("main_game_group").get(0);
        assertEquals(Era.COSMOS_GENERATION, view.era);
        game.frames(2);
        Actor top = view.backgrounds.get(view.backgrounds.size() - 1);
        assertTrue(view.backgrounds.get(0).k() <= 0 && top.k() + top.m() >= 1036);
    }
}
