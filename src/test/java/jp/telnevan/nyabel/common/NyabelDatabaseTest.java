/*
 * Tests NyabelDatabase on a fresh database. @Before requires that no database exists, creates the
 * tables and reloads them into static fields such as player, tower, newCats and storeCats. Tests
 * then call unlock and update methods and read back either those static fields or the getters.
 * Some tests reload first, so the values come from stored rows rather than memory. The last test
 * deletes rows directly to show that a failed save returns false and leaves earlier values intact.
 */
package jp.telnevan.nyabel.common;

import static org.junit.Assert.*;

import jp.telnevan.nyabel.common.data.CatData;
import jp.telnevan.nyabel.common.data.EventType2;
import jp.telnevan.nyabel.common.data.SaveSlot;
import jp.telnevan.nyabel.common.data.ShopItem;
import jp.telnevan.nyabel.common.data.UnitData;
import jp.telnevan.nyabel.menu.MenuItemType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NyabelDatabaseTest {

    @Before
    public void firstRun() {
        // Each test must begin without a database. createTables has to run before reload, because
        // reload reads the rows that createTables wrote.
        assertFalse(NyabelDatabase.databaseExists());
        NyabelDatabase.createTables();
        NyabelDatabase.reload();
    }

    @Test
    public void tablesComeFromTheCsvFilesAndReloadReadsThem() {
        assertTrue(NyabelDatabase.databaseExists());
        // Seed values: 3 challenges, 0 exp, tower generation 1 at length 3.0, and fixed row counts
        // for each list.
        assertEquals(3, NyabelDatabase.player.challengeCount);
        assertEquals(0, NyabelDatabase.player.exp);
        assertEquals(1, NyabelDatabase.tower.generation);
        assertEquals(3.0f, NyabelDatabase.tower.length, 0f);
        assertEquals(6, NyabelDatabase.newCats.size());
        assertEquals(13, NyabelDatabase.storeCats.size());
        assertEquals(7, NyabelDatabase.buildItemList(MenuItemType.CIVILIZATION).size());
        assertEquals(17, NyabelDatabase.getFailedList().size());
        assertEquals(6, NyabelDatabase.getChallenges().size());
        // each era ends where the next begins, and the thresholds rise
        float[] starts = NyabelDatabase.getBuildLengths();
        // Each start must exceed the one before, and the era before must name that start as its
        // nextBuildLength. For example, starts[1] equals getCivilization(0).nextBuildLength.
        for (int i = 1; i < starts.length; i++) {
            assertTrue(starts[i] > starts[i - 1]);
            assertEquals(starts[i], NyabelDatabase.getCivilization(i - 1).nextBuildLength, 0f);
        }
        // the starter rows are bought; the first one for sale is open
        assertTrue(((ShopItem) NyabelDatabase.newCats.get(0)).limited);
        assertFalse(((ShopItem) NyabelDatabase.newCats.get(1)).limited);
        assertEquals(7, ((SaveSlot) NyabelDatabase.storeCats.get(0)).coins);
        assertTrue(((UnitData) NyabelDatabase.getChallenges().get(0)).bought);
    }

    @Test
    public void buyingARowMarksItBoughtOpensTheNextAndSetsExp() {
        // unlockStoreCat(1, true, 900) marks row 1 tutorialDone, sets cleared on row 2 only, and
        // writes 900 as exp. The exp value replaces the old one rather than adding to it, as the
        // final 100 below shows.
        assertTrue(NyabelDatabase.unlockStoreCat(1, true, 900));
        SaveSlot bought = (SaveSlot) NyabelDatabase.storeCats.get(1);
        assertTrue(bought.tutorialDone);
        assertTrue(((SaveSlot) NyabelDatabase.storeCats.get(2)).cleared);
        assertFalse(((SaveSlot) NyabelDatabase.storeCats.get(3)).cleared);
        assertEquals(900, NyabelDatabase.getPlayer().exp);

        // The same pattern holds for newCats under other field names: the bought row becomes
        // limited and the next row becomes purchased.
        assertTrue(NyabelDatabase.unlockStoreNewCat(1, true, 400));
        assertTrue(((ShopItem) NyabelDatabase.newCats.get(1)).limited);
        assertTrue(((ShopItem) NyabelDatabase.newCats.get(2)).purchased);

        // unlockChallenge(1, ...) unlocks entry 2 of the NEW_CHALLENGE menu list. Both player.exp
        // and getPlayer().exp read 100 without a reload, so memory is updated along with the row.
        assertTrue(NyabelDatabase.unlockChallenge(1, true, 100));
        CatData row = (CatData) NyabelDatabase.buildItemList(MenuItemType.NEW_CHALLENGE).get(2);
        assertTrue(row.unlocked);
        assertEquals(100, NyabelDatabase.player.exp);
        assertEquals(100, NyabelDatabase.getPlayer().exp);
    }

    @Test
    public void updatePlayerMinusOneKeepsAField() {
        NyabelDatabase.updatePlayer(50, 12.5f, 1000L, 2, 10, 2000L, 3000L);
        // A -1 argument keeps that column. Only challengeCount changes, to 1; after reload exp
        // stays 50, max length 12.5, challenge time 1000, bonus 10 and play time 3000.
        NyabelDatabase.updatePlayer(-1, -1f, -1L, 1, -1, -1L, -1L);
        NyabelDatabase.reload();
        assertEquals(50, NyabelDatabase.player.exp);
        assertEquals(12.5f, NyabelDatabase.player.maxTowerLength, 0f);
        assertEquals(1000L, NyabelDatabase.player.lastChallengeTime);
        assertEquals(1, NyabelDatabase.player.challengeCount);
        assertEquals(10, NyabelDatabase.player.bonus);
        assertEquals(3000L, NyabelDatabase.player.lastPlayGameTime);
    }

    @Test
    public void challengeResultStartsANewTowerGeneration() {
        // The -1 generation is kept while length becomes 42. The challenge result then raises the
        // generation from 1 to 2, resets length to 3.0, stores 42 as the max, exp 70 and bonus 10,
        // and gives challenge entry 1 a successRate of 75.
        NyabelDatabase.updateTower(-1, 42f, 8f);
        assertTrue(NyabelDatabase.updateChallengeResult(2, 42f, 70, 10, 75, EventType2.ACCIDENT_SLIP));
        NyabelDatabase.reload();
        assertEquals(2, NyabelDatabase.tower.generation);
        assertEquals(3.0f, NyabelDatabase.tower.length, 0f);
        assertEquals(42f, NyabelDatabase.player.maxTowerLength, 0f);
        assertEquals(70, NyabelDatabase.player.exp);
        assertEquals(10, NyabelDatabase.player.bonus);
        assertEquals(75, ((UnitData) NyabelDatabase.getChallenges().get(1)).successRate);
    }

    @Test
    public void aMissingRowFailsTheSaveAndTheNextWriteStillGoesThrough() {
        android.database.sqlite.SQLiteDatabase db = new NyabelDatabase(NyabelApplication.instance).getWritableDatabase();
        // The rows are removed behind the class's back, so the writes that need them find nothing
        // to update.
        db.delete("civilization", "item_id = 6", null);
        db.delete("store_new_cat", "item_id = 5", null);
        db.close();
        // Both saves report false, and challenge 0's speed still reads 5, so the failed save left
        // no partial change. A later write for another era still succeeds.
        assertFalse(NyabelDatabase.openCivilization(jp.telnevan.nyabel.assets.Era.COSMOS_GENERATION));
        assertFalse(NyabelDatabase.saveBuildLengths(10));
        assertEquals("rolled back", 5f, NyabelDatabase.getChallenge(0).speed, 0f);
        assertTrue(NyabelDatabase.openCivilization(jp.telnevan.nyabel.assets.Era.NEKOPOTAMIA));
        assertTrue(NyabelDatabase.getCivilization(1).open);
    }
}
