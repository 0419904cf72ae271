/*
 * Tests the first launch up to the main scene, and the tower and player values across pause and
 * resume. Other test classes share toMain. It expects IntroScreen, taps the middle, waits two
 * seconds for MainScreen and closes the tutorial card, so callers start on an uncovered main
 * scene.
 */
package jp.telnevan.nyabel.android;

import static org.junit.Assert.*;

import android.content.Context;

import jp.telnevan.nyabel.GameHarness;
import jp.telnevan.nyabel.assets.ActionQueue;
import jp.telnevan.nyabel.assets.TowerAction;
import jp.telnevan.nyabel.common.NyabelApplication;
import jp.telnevan.nyabel.common.NyabelDatabase;
import jp.telnevan.nyabel.shop.IntroScreen;
import jp.telnevan.nyabel.shop.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    /** First launch: the prologue, a tap, the flash, then the main scene with seven cats. */
    static GameHarness toMain() {
        GameHarness game = new GameHarness();
        assertTrue(game.scene() instanceof IntroScreen);
        game.tapWorld(320, 500);
        game.seconds(2);
        assertTrue(game.scene() instanceof MainScreen);
        game.closeTutorial();
        return game;
    }

    @Test
    public void firstLaunchShowsThePrologueAndEndsInTheMainSceneWithSevenCats() {
        GameHarness game = toMain();
        game.seconds(1);
        assertEquals(7, game.actors("cat").size());
    }

    @Test
    public void tappingACatRaisesTheTowerAndQueuesItsGrowth() {
        GameHarness game = toMain();
        float before = NyabelDatabase.tower.length;
        boolean grew = false;
        // Taps the first cat up to 20 times. After each tap it steps up to 30 single frames and
        // stops once ActionQueue.current is GROWTH_TOWER, so at most 600 frames pass before grew
        // stays false.
        for (int i = 0; i < 20 && !grew; i++) {
            game.tap(game.actors("cat").get(0));
            for (int f = 0; f < 30 && !grew; f++) {
                game.frames(1);
                grew = ActionQueue.current == TowerAction.GROWTH_TOWER;
            }
        }
        assertTrue(grew);
        assertTrue(NyabelDatabase.tower.length > before);
    }

    @Test
    public void pauseWritesThePlayerAndTowerRowsAndResumeReadsThemBack() {
        GameHarness game = toMain();
        game.seconds(1);
        // Only the in-memory values change here, so the reads after pause show that pausing wrote
        // them.
        NyabelDatabase.tower.length = 12.5f;
        NyabelDatabase.player.exp = 40;
        game.controller.pause();
        assertEquals(12.5f, NyabelDatabase.getTower().length, 0f);
        assertEquals(40, NyabelDatabase.getPlayer().exp);
        Context app = NyabelApplication.instance;
        // Seven is the same count of cats that the main scene shows.
        assertEquals(7, app.getSharedPreferences("cat", 0).getInt("length", 0));
        // Zeroing the in-memory length means the check after resume can pass only if the stored
        // value is read back.
        NyabelDatabase.tower.length = 0;
        game.controller.resume();
        game.frames(3);
        assertEquals(12.5f, NyabelDatabase.tower.length, 0f);
        assertEquals(7, game.actors("cat").size());
    }
}
