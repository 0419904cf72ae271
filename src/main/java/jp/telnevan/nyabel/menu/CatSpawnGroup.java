/*
 * Keeps a group of cat actors whose number is capped by maxCount, spawning them in bursts at start
 * and then over time from a(float). maxCount is reread every call from NyabelDatabase.storeCats,
 * and the random cat pool is bounded by the first non-limited index of a ShopItem list.
 * saveAndReset stores the child count in the "cat" preferences, and a later spawnInitialCats reads
 * it back. Both methods also stamp the player's play time, which calcSpawnLimit measures against
 * to add more cats.
 */
package jp.telnevan.nyabel.menu;

import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.Random;

import jp.telnevan.nyabel.cat.CatCallback;
import jp.telnevan.nyabel.cat.HaikanCat;
import jp.telnevan.nyabel.cat.IronCat;
import jp.telnevan.nyabel.cat.JukiCat;
import jp.telnevan.nyabel.cat.KinesistCat;
import jp.telnevan.nyabel.cat.NormalCat;
import jp.telnevan.nyabel.cat.SagawaCat;
import jp.telnevan.nyabel.common.NyabelApplication;
import jp.telnevan.nyabel.common.NyabelDatabase;
import jp.telnevan.nyabel.common.data.SaveSlot;
import jp.telnevan.nyabel.common.data.ShopItem;

/**
 * Cat spawn group
 */
public class CatSpawnGroup extends com.badlogic.gdx.scenes.scene2d.Group {
    /**
     * Accumulates delta and returns to 0 only after a spawn round runs, at interval 4.
     */
    private float spawnTimer;
    /**
     * Grows only while isStageClear is true; each time it passes 0.4 one cat is added and it
     * restarts.
     */
    private float flickTimer;
    int maxCount;
    private CatCallback parentScreen;
    private final float interval = 4f; // spawn interval

    public CatSpawnGroup(CatCallback parentScreen) {
        // Default cap, kept when refreshMaxCount finds no leading slot with tutorialDone.
        maxCount = 7;
        a_(0);
        c(0);
        this.parentScreen = parentScreen;
        refreshMaxCount();
        for(Actor a : getChildren()) {
            removeActor(a);
        }
        spawnTimer = 0;
        flickTimer = 0;
        this.parentScreen = parentScreen;
    }

    /**
     * diff is the milliseconds since player.lastPlayGameTime, taken in 10-second
     * steps. With maxCount 7, a diff of 25000 gives case 2 and a limit of 7*2/4 = 3. A diff under
     * 10000 gives 0, and 40000 or more falls to default and gives maxCount.
     */
    private int calcSpawnLimit() {
        int limit;
        long diff = System.currentTimeMillis() - NyabelDatabase.getPlayer().lastPlayGameTime;
        switch((int) (diff / 10000)) {
            case 0:
                limit = 0;
                break;
            case 1:
                limit = (maxCount * 1) / 4;
                break;
            case 2:
                limit = (maxCount * 2) / 4;
                break;
            case 3:
                limit = (maxCount * 3) / 4;
                break;
            default:
                limit = maxCount;
                break;
        }
        return limit;
    }

    /**
     * Walks storeCats in order and keeps the coins of the last slot in the leading run with
     * tutorialDone; the first slot without it stops the scan. Slots (done, 12), (done, 20), (not
     * done, 5) give 20, and a first slot that is not done leaves maxCount as it was.
     */
    private void refreshMaxCount() {
        for(int i = 0; i < NyabelDatabase.storeCats.size(); i++) {
            SaveSlot slot = (SaveSlot) NyabelDatabase.storeCats.get(i);
            if(!slot.tutorialDone) {
                break;
            }
            maxCount = slot.coins;
        }
    }

    /**
     * Casts the grandparent to MainGameScreen, so the group must sit two levels below one or this
     * throws ClassCastException.
     */
    private boolean isStageClear() {
        return ((MainGameScreen)getParent().getParent()).reset();
    }

    /**
     * Sorts children with ActorYComparator, so larger k() values come first in child order.
     */
    private void sortActors() {
        getChildren().sort(new ActorYComparator());
    }

    /**
     * Writes the current child count under key "length" in the private "cat" preferences; commit()
     * writes synchronously before returning.
     */
    private void saveLength() {
        Context con = NyabelApplication.instance;
        con.getSharedPreferences("cat", Context.MODE_PRIVATE)
        .edit().putInt("length", getChildren().size).commit();
    }

    /**
     * Returns 0 when nothing was saved, so the first start restores no cats.
     */
    private int loadLength() {
        Context con = NyabelApplication.instance;
        return con.getSharedPreferences("cat", Context.MODE_PRIVATE).getInt("length", 0);
    }

    /**
     * Refills newCats when it is empty, then returns the index of the first item whose limited is
     * false. If every item is limited it returns 6, which lets createRandomCat choose any of
     * indexes 0 to 5.
     */
    private int findFirstIdleIndex() {
        if(NyabelDatabase.newCats.size() <= 0)
            NyabelDatabase.refreshNewCats();
        for(int i = 0; i < NyabelDatabase.newCats.size(); i++) {
            if(!((ShopItem) NyabelDatabase.newCats.get(i)).limited) {
                return i;
            }
        }
        return 6;
    }

    /**
     * Same scan as findFirstIdleIndex, but over getNewCatList and without refreshing anything.
     */
    private int findFirstIdleIndexInList() {
        ArrayList<ShopItem> list = NyabelDatabase.getNewCatList();
        for(int i = 0; i < list.size(); i++) {
            if(!((ShopItem) list.get(i)).limited) {
                return i;
            }
        }
        return 6;
    }

    /**
     * RATE is uniform in 0 to firstIdle - 1, and 0 when firstIdle is 0. With firstIdle 3 the
     * result is NormalCat, SagawaCat or HaikanCat; with 6, a RATE of 5 falls to KinesistCat. The
     * chosen list must have an item at the picked index, up to index 5 for the default case, and
     * that item's price goes to the cat.
     */
    private Actor createRandomCat(int firstIdle, boolean force) {
        Random r = new Random();

        // restrict to idle range
        final int RATE = firstIdle == 0 ? 0 : r.nextInt(firstIdle);
        // force picks getNewCatList; otherwise it uses the newCats cache that findFirstIdleIndex
        // refills.
        ArrayList<ShopItem> newTemp = force ? NyabelDatabase.getNewCatList() : NyabelDatabase.newCats;
        Actor a;
        switch(RATE) {
            case 0:
                a = new NormalCat(((ShopItem) newTemp.get(0)).price, parentScreen);
                break;
            case 1:
                a = new SagawaCat(null, ((ShopItem) newTemp.get(1)).price, parentScreen);
                break;
            case 2:
                a = new HaikanCat(null, ((ShopItem) newTemp.get(2)).price, parentScreen);
                break;
            case 3:
                a = new JukiCat(null, ((ShopItem) newTemp.get(3)).price, parentScreen);
                break;
            case 4:
                a = new IronCat(null, ((ShopItem) newTemp.get(4)).price, parentScreen);
                break;
            default:
                a = new KinesistCat(null, ((ShopItem) newTemp.get(5)).price, parentScreen);
                break;
        }
        return a;
    }

    public void spawnInitialCats() {
        e();
        int cutInRate = findFirstIdleIndexInList(); // first cat that is not limited

        // restore cats in the previous play
        for(int i = 0; i < loadLength() && getChildren().size < maxCount; i++) {
            // Both loop bounds are re-evaluated on every pass, so loadLength rereads preferences
            // each time, and the children-size check stops the loop once maxCount is reached.
            Actor a = createRandomCat(cutInRate, true);
            b(a);
        }
        // spawn cats of amount that corresponding to the duration of the record
        for(int i = 0; i < calcSpawnLimit() && getChildren().size < maxCount; i++) {
            // calcSpawnLimit reads the clock each pass; 25 seconds since the last stamp adds up to
            // maxCount*2/4 more cats after the restored ones, still capped by maxCount.
            Actor a = createRandomCat(cutInRate, true);
            b(a);
        }

        // Stamps the current time as the new last play time, so an immediate second call would
        // find a diff under 10000 and a limit of 0.
        NyabelDatabase.updatePlayer(-1, -1.0F, -1L, -1, -1, -1L, System.currentTimeMillis());
    }

    /**
     * Stores getChildren().size for spawnInitialCats to restore on the next start.
     */
    public void saveAndReset() {
        saveLength();
        // Same time stamp as spawnInitialCats, which the next calcSpawnLimit measures from.
        NyabelDatabase.updatePlayer(-1, -1.0F, -1L, -1, -1, -1L, System.currentTimeMillis());
    }

    @Override
    public void a(float delta) {
        super.a(delta);

        spawnTimer += delta;

        // calc current max cat count
        refreshMaxCount();
        int cutInRate = findFirstIdleIndex(); // first cat that is not limited

        // spawn in every interval
        com.badlogic.gdx.utils.SnapshotArray actors = getChildren();
        // A round needs spawnTimer at 4 or more and room under maxCount. It makes maxCount draws,
        // and each adds a cat when the 1 to 100 roll is below 10 (9 in 100) and there is still
        // room. With maxCount 7 that averages 0.63 cats per round.
        if(actors.size < maxCount && spawnTimer >= interval) {
            Random rnd = new Random();
            for(int i = 0; i < maxCount; i++) {
                int rate = rnd.nextInt(100) + 1;
                if(rate < 10 /* rate for each */ && actors.size < maxCount) {
                    Actor a = createRandomCat(cutInRate, false);
                    b(a);
                }
            }
            // Reset only when a round runs, so while the group is full the timer keeps growing and
            // the next round fires as soon as there is room.
            spawnTimer = 0;
        }

        // This path adds cats without checking maxCount.
        if(isStageClear()) {
            flickTimer += delta;
            if(flickTimer > 0.4f) {
                Actor a = createRandomCat(cutInRate, false);
                b(a);
                flickTimer = 0;
            }
        }
        sortActors();
        for(Actor a : (Iterable<Actor>) actors) {
            // remove "+" labels
            if(a != null && a.v() != null && a.v().equals("plus_label")
                    && a.i() && a.getActions().size <= 0) {
                // Removes a child only when its v() is "plus_label", i() is true and it has no
                // pending actions.
                removeActor(a);
            }
        }
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
            super.a(batch, parentAlpha);

    }

    /**
     * Spawn given number of cats
     * @param count number of cats
     */
    public void spawnCats(int count) {
        // Ignores maxCount and always draws from getNewCatList; a count of 0 or less adds nothing.
        for(int i = 0; i < count; i++){
            b(createRandomCat(findFirstIdleIndexInList(), true));
        }
    }
}
