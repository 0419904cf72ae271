/*
 * Checks that a challenge unit with a success rate of 100 wins each of 1000 rolls of
 * ChallengeScreen.rollSuccess.
 */
package jp.telnevan.nyabel.shop;

import static org.junit.Assert.assertTrue;

import jp.telnevan.nyabel.GameHarness;
import jp.telnevan.nyabel.common.data.UnitData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChallengeRollTest {

    /** The rate shown as "100％" wins every roll of 1..100. */
    @Test
    public void aHundredPercentChallengeNeverFails() {
        GameHarness game = new GameHarness();
        UnitData sure = new UnitData();
        sure.successRate = 100;
        // Starting the challenge only switches scenes after frames have run, so two frames pass
        // before the scene is read. If the scene is not a ChallengeScreen, the cast throws.
        game.activity.startChallenge(sure);
        game.frames(2);
        ChallengeScreen screen = (ChallengeScreen) game.scene();
        // A rate of 100 covers every value 1..100, so any failure in 1000 rolls breaks the test.
        for (int i = 0; i < 1000; i++) assertTrue(screen.rollSuccess());
    }
}
