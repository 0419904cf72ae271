/*
 * Persists game progress in an SQLite file and keeps part of it cached in static fields.
 * createTables builds the schema and fills it from CSV assets. reload then loads the player and
 * tower rows and the two store lists into memory. The update methods write a row and then change
 * the matching cache, so reload must run before them. Every public method opens its own helper,
 * runs inside one transaction, and closes both connection and helper before returning, so no
 * connection is shared between calls.
 */
package jp.telnevan.nyabel.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import au.com.bytecode.opencsv.CSVReader;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

import jp.telnevan.nyabel.assets.Era;
import jp.telnevan.nyabel.cat.CatType;
import jp.telnevan.nyabel.menu.MenuItemType;
import jp.telnevan.nyabel.common.data.Character;
import jp.telnevan.nyabel.common.data.CatData;
import jp.telnevan.nyabel.common.data.EventData;
import jp.telnevan.nyabel.common.data.EventType2;
import jp.telnevan.nyabel.common.data.Gauge;
import jp.telnevan.nyabel.common.data.SaveSlot;
import jp.telnevan.nyabel.common.data.ShopItem;
import jp.telnevan.nyabel.common.data.SlotValues;
import jp.telnevan.nyabel.common.data.StageProgress;
import jp.telnevan.nyabel.common.data.TextureData;
import jp.telnevan.nyabel.common.data.UnitData;

/**
 * onCreate and onUpgrade are empty, so tables and rows exist only after createTables has run.
 */
public class NyabelDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "nyabel.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * Caches filled by reload. newCats holds one ShopItem per CatType and storeCats holds 13
     * SaveSlot rows. refreshNewCats and refreshStoreCats clear them, so reload must run first or
     * those calls dereference null.
     */
    public static ArrayList newCats;
    public static ArrayList storeCats;
    /**
     * Cached copies of tower row 0 and player row 0. updateTower, updateChallengeResult,
     * updatePlayer and updateItemUnlock write into them after the database write.
     */
    public static Gauge tower;
    public static StageProgress player;

    public NyabelDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {}
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    /**
     * Finishes the transaction that queryLengthPerGrade opened. It returns 0.0 when no
     * civilization row has that item_id.
     */
    public static float getLengthPerGrade(int level){
        NyabelDatabase helper = new NyabelDatabase(NyabelApplication.instance);
        SQLiteDatabase db = helper.getWritableDatabase();
        float length = queryLengthPerGrade(helper, db, level);
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        helper.close();
        return length;
    }

    // Begins a transaction that the caller has to finish.
    public static float queryLengthPerGrade(NyabelDatabase helper, SQLiteDatabase db, int level) {
        // The default is returned when the row is missing, because the cursor then has no first
        // row.
        float length = 0.0f;
        db.beginTransaction();
        Cursor ret = db.rawQuery("SELECT length_per_grade FROM civilization WHERE item_id = ?",new String[]{Integer.toString(level)});
        if(ret.moveToFirst()) length = ret.getFloat(0);
        ret.close();
        return length;
    }

    /**
     * Flattens the rows of one menu category into CatData entries. Each branch reuses CatData
     * fields for columns of a different meaning, so a field such as price or selected means
     * something different per type. An unhandled type yields an empty list.
     */
    public static ArrayList buildItemList(MenuItemType menuItemType) {
        ArrayList itemList = new ArrayList();
        switch (menuItemType){
            case CIVILIZATION:
                // getCivilizations adds exactly one entry per Era, even for missing rows, so index
                // i lines up with era.ordinal() here.
                ArrayList textureDataList = getCivilizations();
                int i = 0;
                for(Era era : Era.values()){
                    CatData item = new CatData();
                    item.catName = ((TextureData)textureDataList.get(i)).name;
                    item.unlocked = ((TextureData)textureDataList.get(i)).open;
                    item.itemId = era.ordinal();
                    item.type = MenuItemType.CIVILIZATION;
                    item.description = ((TextureData)textureDataList.get(i)).historyText;
                    itemList.add(item);
                    ++i;
                }
                break;
            case NEW_CHALLENGE:
                // Six challenge rows, ids 0 to 5. Each getChallenge call opens and closes its own
                // connection.
                for(int k = 0; k < 6; k++){
                    CatData item2 = new CatData();
                    Character character = getChallenge(k);
                    item2.catName = character.name;
                    item2.price = character.cost;
                    item2.unlocked = character.owned;
                    // description takes the store_comment column (column 5), which getChallenge
                    // stores in iconPath.
                    item2.description = character.iconPath;
                    item2.unlocked = character.owned;
                    item2.selected = character.selected;
                    item2.itemId = k;
                    item2.type = MenuItemType.NEW_CHALLENGE;
                    // buildLength takes the challenge build_length column, read into speed.
                    item2.buildLength = character.speed;
                    itemList.add(item2);
                }
                break;
            case NEW_CAT:
                for(CatType unitType : CatType.values()){
                    CatData item3 = new CatData();
                    // Ids follow CatType ordinals, so the store_new_cat rows must be numbered the
                    // same way.
                    ShopItem shopItem = getStoreNewCat(unitType.ordinal());
                    item3.catName = shopItem.title;
                    // price is buy_exp and buildLength is the build column. unlocked is is_open
                    // and selected is is_buy.
                    item3.price = shopItem.amount;
                    item3.unlocked = shopItem.purchased;
                    item3.description = shopItem.icon;
                    item3.unlocked = shopItem.purchased;
                    item3.selected = shopItem.limited;
                    item3.itemId = unitType.ordinal();
                    item3.type = MenuItemType.NEW_CAT;
                    item3.buildLength = shopItem.price;
                    itemList.add(item3);
                }
                break;
            case CAT_LENGTH:
                // Thirteen store_cat rows, the same count refreshStoreCats loads.
                for(int k = 0; k < 13; k++){
                    CatData item4 = new CatData();
                    SaveSlot slot = getStoreCat(k);
                    item4.catName = slot.name;
                    // price is the buy_exp column. unlocked is is_open and selected is is_buy,
                    // read through the SaveSlot fields.
                    item4.price = slot.stage;
                    item4.unlocked = slot.cleared;
                    item4.selected = slot.tutorialDone;
                    item4.itemId = k;
                    item4.type = MenuItemType.CAT_LENGTH;
                    itemList.add(item4);
                }
                break;
            case BUILD_FAILED:
                // getFailedList skips ids with no row, so the list can be shorter than
                // EventType2.values().
                ArrayList failedList = getFailedList();
                int j = 0;
                for(Iterator iterator = failedList.iterator(); iterator.hasNext();){
                    EventData eventData = (EventData)iterator.next();
                    CatData item5 = new CatData();
                    item5.catName = eventData.title;
                    item5.successRate = eventData.failedRate;
                    item5.unlocked = eventData.open;
                    // itemId is the position in the returned list, not the event ordinal. They
                    // differ once a row has been skipped: if row 1 is missing, event 2 gets itemId
                    // 1.
                    item5.itemId = j;
                    item5.type = MenuItemType.BUILD_FAILED;
                    item5.description = eventData.description;
                    itemList.add(item5);
                    ++j;
                }
                break;
            default:
                break;
        }
        return itemList;
    }

    /**
     * This only checks that the file is present. Any getWritableDatabase call creates the file, so
     * true does not prove that createTables has filled it.
     */
    public static boolean databaseExists() {
        File databasePath = NyabelApplication.instance.getDatabasePath(DATABASE_NAME);
        return databasePath.exists();
    }

    // Negative arguments leave the matching column unchanged.
    public static boolean updateTower(int i, float f, float f2) {
        // Returns true when row 0 of tower was updated. The cached tower is updated with the same
        // arguments either way.
        boolean ret = false;
        NyabelDatabase helper = new NyabelDatabase(NyabelApplication.instance);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        ContentValues cv = new ContentValues();
        // With i = -1, f = 12.5 and f2 = -1, only length_m is written.
        if(i >= 0) cv.put("generation", Integer.valueOf(i));
        if(f >= 0.0F) cv.put("length_m", Float.valueOf(f));
        if(f2 >= 0.0F) cv.put("background_position", Float.valueOf(f2));
        // An empty ContentValues, when all three arguments are negative, is passed to update as
        // is.
        int j = db.update("tower", cv, "item_id = 0;", new String[0]);
        cv.clear();
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        helper.close();
        // The cache gets the raw arguments, negatives included, not the values stored in the row.
        tower.update(f, i, f2);
        if(j > 0) ret = true;
        return ret;
    }

    /**
     * Starts a new tower generation and records the run in one transaction. The tower resets to
     * 3.0, the player's max length, exp and bonus are written, and the failed row for eventId is
     * opened with its new rate.
     */
    public static boolean updateChallengeResult(int generation, float towerLengthM, int currentExp, int bonusFlags, int failedRate, EventType2 eventId) {
        NyabelDatabase helper = new NyabelDatabase(NyabelApplication.instance);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        ContentValues cv = new ContentValues();
        cv.put("generation", Integer.valueOf(generation));
        // One value serves as both the starting length and the background position of the new
        // tower.
        float initPos = 3.0f;
        cv.put("length_m", Float.valueOf(initPos));
        cv.put("background_position", Float.valueOf(initPos));
        int ret_tower = db.update("tower", cv, "item_id = 0;", new String[0]);
        cv.clear();
        // max_tower_length is overwritten with towerLengthM, not compared with the stored value.
        cv.put("max_tower_length", Float.valueOf(towerLengthM));
        cv.put("exp", Integer.valueOf(currentExp));
        cv.put("bonus", Integer.valueOf(bonusFlags));
        int ret_player = db.update("player", cv, "item_id = 0;", new String[0]);
        cv.clear();
        // Ids in the failed table follow EventType2 ordinals.
        cv.put("is_open", Integer.valueOf(1));
        cv.put("failed_rate", Integer.valueOf(failedRate));
        // The transaction commits even when one of the three updates matched no row. Only the
        // caches and the return value depend on the counts.
        int ret_event = db.update("failed", cv, "item_id = ?;", new String[] {Integer.toString(eventId.ordinal())});
        cv.clear();
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        helper.close();
        // Caches change only when all three rows were found. The -1 values mark player fields that
        // this call does not change.
        if(ret_tower > 0 && ret_player > 0 && ret_event > 0){
            player.update(towerLengthM, currentExp, -1, -1, bonusFlags, -1, -1);
            tower.update(3.0f,generation, 3.0f);
        }
        if(ret_tower <= 0 || ret_player <= 0 || ret_event <= 0) return false;
        return true;
    }

    /**
     * Writes any subset of player row 0. Negative ints, floats and challenge times leave a column
     * untouched.
     */
    public static boolean updatePlayer(int currentExp, float maxTowerLengthM, long lastChallengeTime, int challengeCount, int lastBonusFlags, long lastTapBalloonTime, long lastPlayGameTime) {
        boolean ret = false;
        NyabelDatabase helper = new NyabelDatabase(NyabelApplication.instance);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        ContentValues cv = new ContentValues();
        if(currentExp >= 0) cv.put("exp", Integer.valueOf(currentExp));
        if(maxTowerLengthM >= 0.0f) cv.put("max_tower_length", Float.valueOf(maxTowerLengthM));
        if(lastChallengeTime >= 0L) cv.put("last_challenge_time", Long.valueOf(lastChallengeTime));
        if(challengeCount >= 0) cv.put("challenge_count", Integer.valueOf(challengeCount));
        if(lastBonusFlags >= 0) cv.put("bonus", Integer.valueOf(lastBonusFlags));
        long lastTapBalloonTime1 = 0L;
        // The two time columns are written only when greater than zero, so 0 leaves them unchanged
        // too, unlike the fields above.
        if(lastTapBalloonTime > lastTapBalloonTime1) cv.put("last_tap_balloon_time", Long.valueOf(lastTapBalloonTime));
        if(lastPlayGameTime > 0L) cv.put("last_play_game_time", Long.valueOf(lastPlayGameTime));
        int j = db.update("player", cv, "item_id = 0;", new String[0]);
        cv.clear();
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        helper.close();
        // The cache receives every argument, including the negatives and zeros that were not
        // written to the row.
        player.update(maxTowerLengthM, currentExp, lastChallengeTime, challengeCount, lastBonusFlags, lastTapBalloonTime, lastPlayGameTime);
        if(j > 0) ret = true;
        return ret;
    }



    /**
     * Buys challenge id, opens id + 1 when isBuy is true, and stores the new exp.
     */
    public static boolean unlockChallenge(int id, boolean isBuy, int currentExp) {
        return updateItemUnlock("challenge", id, isBuy, currentExp);
    }

    /**
     * Shared by the challenge, store_cat and store_new_cat tables. It marks id as bought,
     * optionally opens the next id, and saves exp, all in one transaction.
     */
    private static boolean updateItemUnlock(String tableName, int id, boolean isBuy, int currentExp) {
        boolean ret = false;
        NyabelDatabase helper = new NyabelDatabase(NyabelApplication.instance);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        ContentValues cv = new ContentValues();
        int ret_next_item = 0;
        // When isBuy is true, row id + 1 gets is_open = 1. With id 2, row 3 is opened. On the last
        // id no row matches, and the method then returns false.
        if (isBuy) {
            cv.put("is_open", Integer.valueOf(1));
            ret_next_item = db.update(tableName, cv, "item_id = ?;", new String[]{Integer.toString(id + 1)});
            cv.clear();
        }
        // is_buy is set to 1 whether isBuy is true or false.
        cv.put("is_buy", Integer.valueOf(1));
        int ret_buy_item = db.update(tableName, cv, "item_id = ?;", new String[] {Integer.toString(id)});
        cv.clear();
        // currentExp is the balance after the purchase, supplied by the caller. Nothing is
        // subtracted here.
        cv.put("exp", Integer.valueOf(currentExp));
        int ret_exp = db.update("player", cv, "item_id = 0;", new String[0]);
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        helper.close();
        // The cached exp is changed even when an update matched no row, because the transaction is
        // always committed.
        player.exp = currentExp;
        // True only if the bought row and the player row were updated, and, when isBuy is set, the
        // next row was updated too.
        if(ret_next_item > 0 || !isBuy) if(ret_buy_item > 0 && ret_exp > 0) ret = true;
        return ret;
    }
    /**
     * Sets is_open to 1 for the era's row. It returns false when no row has that ordinal.
     */
    public static boolean openCivilization(Era era) {
        NyabelDatabase helper = new NyabelDatabase(NyabelApplication.instance);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        ContentValues cv = new ContentValues();
        cv.put("is_open", Integer.valueOf(1));
        int ret = db.update("civilization", cv, "item_id = ?;",
                new String[]{Integer.toString(era.ordinal())});
        // The transaction is marked successful only when a row matched. Otherwise endTransaction
        // rolls it back, though with zero matching rows nothing was changed.
        if(ret>0){
            cv.clear();
            db.setTransactionSuccessful();
        }
        db.endTransaction();
        db.close();
        helper.close();
        return ret>0;
    }

    // Begins a transaction that the caller has to finish.
    public static float[] queryBuildLengths(NyabelDatabase helper, SQLiteDatabase db) {
        // Reads build_length for civilization ids 0 to 6. A missing row leaves its slot at 0.0,
        // Java's array default.
        float[] lengths = new float[7];
        db.beginTransaction();
        for(int i = 0; i < lengths.length; i++){
            Cursor ret = db.rawQuery("SELECT build_length FROM civilization WHERE item_id = ?;",new String[] { Integer.toString(i) });
            if(ret.moveToFirst()) lengths[i] = ret.getFloat(0);
            ret.close();
        }
        return lengths;
    }

    /**
     * Reads one civilization row, using the same column mapping as getCivilizations. A missing row
     * leaves every TextureData field at its default.
     */
    public static TextureData getCivilization(int id) {
        NyabelDatabase helper = new NyabelDatabase(NyabelApplication.instance);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        Cursor ret = db.rawQuery("SELECT * FROM civilization WHERE item_id = ?;", new String[] { Integer.toString(id) });
        TextureData textureData = new TextureData();
        if(ret.moveToFirst()){
            // Column indexes follow the civilization CREATE TABLE order: 1 name, 2 build_length, 3
            // and 4 the two exp columns, 5 history_text, 6 and 7 the per-grade and per-scroll
            // lengths, 8 is_open.
            textureData.name = ret.getString(1);
            textureData.buildLength = ret.getFloat(2);
            textureData.buildExp = ret.getInt(3);
            textureData.breakExp = ret.getInt(4);
            textureData.lengthPerGrade = ret.getFloat(6);
            textureData.lengthPerScroll = ret.getFloat(7);
            // Only a stored -1 reads as false here; 0 and 1 both read as true, so `open` is
            // true for every row whose `is_open` is not -1.
            textureData.open = ret.getInt(8) != -1;
            textureData.historyText = ret.getString(5);
        }
        ret.close();
        // `nextBuildLength` comes from the `build_length` of row id + 1, so it is the
        // length at which the next one starts.
        Cursor ret2 = db.rawQuery("SELECT build_length FROM civilization WHERE item_id = ?;", new String[] { Integer.toString((int)(id + 1)) });
        if(ret2.moveToFirst()) textureData.nextBuildLength = ret2.getFloat(0);
        ret2.close();
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        helper.close();
        return textureData;
    }

    /**
     * Creates every table if absent, then inserts the rows of each SqlInsert entry from its asset
     * CSV. The whole run is one transaction.
     */
    public static void createTables() {
        NyabelDatabase helper = new NyabelDatabase(NyabelApplication.instance);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        // IF NOT EXISTS keeps existing tables, but the inserts below run on every call whatever
        // rows are already present.
        db.execSQL("CREATE TABLE IF NOT EXISTS civilization (item_id INTEGER PRIMARY KEY, name TEXT, build_length FLOAT, get_exp_build INTEGER, get_exp_brake INTEGER, history_text TEXT, length_per_grade FLOAT, length_per_scroll FLOAT, is_open INTEGER);");
        db.execSQL("CREATE TABLE IF NOT EXISTS bonus (item_id INTEGER PRIMARY KEY, bonus INTEGER,  lever FLOAT, cart FLOAT, throw_stone FLOAT, crane FLOAT, dora FLOAT, nyasa FLOAT, cat FLOAT, sagawa FLOAT, mario FLOAT, juki FLOAT, iron FLOAT, kinesist FLOAT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS challenge (item_id INTEGER_PRIMARY_KEY, name TEXT, build_length FLOAT, buy_exp INTEGER, get_exp INTEGER, store_comment TEXT, description TEXT,is_open INTEGER, is_buy INTEGER, success_rate INTEGER);");
        db.execSQL("CREATE TABLE IF NOT EXISTS store_cat (item_id INTEGER_PRIMARY_KEY, name TEXT,buy_exp INTEGER, number INTEGER, is_open INTEGER, is_buy INTEGER);");
        db.execSQL("CREATE TABLE IF NOT EXISTS store_new_cat (item_id INTEGER_PRIMARY_KEY, name TEXT, buy_exp INTEGER, build FLOAT, store_comment TEXT, is_open INTEGER, is_buy INTEGER);");
        db.execSQL("CREATE TABLE IF NOT EXISTS wrath_of_god (item_id INTEGER_PRIMARY_KEY, level TEXT, length_occure FLOAT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS tower (item_id INTEGER PRIMARY KEY, generation INTEGER, length_m FLOAT, background_position FLOAT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS player (item_id INTEGER PRIMARY KEY, exp INTEGER, max_tower_length FLOAT, last_challenge_time INTEGER, challenge_count INTEGER, bonus INTEGER, last_tap_balloon_time INTEGER, last_play_game_time INTEGER);");
        db.execSQL("CREATE TABLE IF NOT EXISTS failed (item_id INTEGER PRIMARY KEY, title TEXT, failed_rate INTEGER, bonus FLOAT, description TEXT, is_open INTEGER);");
        // Each SqlInsert entry supplies the table name that picks its CSV file and the SQL that
        // each record is bound to.
        for(SqlInsert i : SqlInsert.values()){
            // An I/O failure is swallowed per table, so the loop moves on and the transaction
            // still commits. That table gets whatever rows were inserted before the failure.
            try {
                // The file path is csv/<tableName>.csv inside the APK assets, read as UTF-8.
                CSVReader reader = new CSVReader(new InputStreamReader(NyabelApplication.instance.getAssets().open(new StringBuffer().append("csv/").append(i.tableName).append(".csv").toString()), "UTF-8"));
                boolean readHeader = true;
                Iterator iterator = reader.readAll().iterator();
                while(iterator.hasNext()) {
                    final String[] record = (String[])iterator.next();
                    // the first row of each CSV file is its header
                    if(readHeader){
                        readHeader = false;
                        continue;
                    }
                    // The CSV fields are passed as bind arguments in column order. The number of
                    // fields in a record must match the placeholders in insertSql.
                    db.execSQL(i.insertSql, record);
                }
                reader.close();
            } catch (UnsupportedEncodingException e) {
            } catch (IOException e) {}
        }
        // Commits only after every table has been tried, so all successful inserts land together.
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        helper.close();
    }

    /**
     * On success, the storeCats cache is rebuilt from the database. On failure, the cache is left
     * as it was.
     */
    public static boolean unlockStoreCat(int id, boolean isBuy, int currentExp) {
        boolean ret = updateItemUnlock("store_cat", id, isBuy, currentExp);
        if(ret){
            refreshStoreCats();
            return true;
        }
        return false;
    }

    /**
     * Maps one store_cat row to a SaveSlot. A missing row returns a SaveSlot with default fields.
     */
    public static SaveSlot getStoreCat(int id) {
        SaveSlot slot = new SaveSlot();
        NyabelDatabase helper = new NyabelDatabase(NyabelApplication.instance);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        Cursor ret = db.rawQuery("SELECT * FROM store_cat WHERE item_id = ?;", new String[] { Integer.toString(id) });
        if(ret.moveToFirst()){
            // The label embeds the number column. A row with number 5 gives "にゃんこが5匹になる".
            slot.name = new StringBuffer().append("にゃんこが").append(ret.getInt(3)).append("匹になる").toString();
            slot.coins = ret.getInt(3);
            slot.stage = ret.getInt(2);
            // Like the other readers, only a stored -1 reads as false in both flags.
            slot.cleared = ret.getInt(4) != -1;
            slot.tutorialDone = ret.getInt(5) != -1;
        }
        ret.close();
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        helper.close();
        return slot;
    }

    /**
     * Same flow as unlockStoreCat, but it refreshes newCats after a successful purchase.
     */
    public static boolean unlockStoreNewCat(int id, boolean isBuy, int currentExp) {
        boolean ret = updateItemUnlock("store_new_cat", id, isBuy, currentExp);
        if(ret){
            refreshNewCats();
            return true;
        }
        return false;
    }

    /**
     * Finishes the transaction that queryBuildLengths opened and returns its seven lengths.
     */
    public static float[] getBuildLengths() {
        NyabelDatabase helper = new NyabelDatabase(NyabelApplication.instance);
        SQLiteDatabase db = helper.getWritableDatabase();
        float[] array = queryBuildLengths(helper, db);
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        helper.close();
        return array;
    }

    /**
     * Returns one TextureData per Era, in ordinal order. Rows are read as item_id 0 up to
     * Era.values().length - 1.
     */
    public static ArrayList getCivilizations() {
        ArrayList textureDataList = new ArrayList();
        NyabelDatabase helper = new NyabelDatabase(NyabelApplication.instance);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        for(int i = 0; i < Era.values().length; i++){
            Cursor ret = db.rawQuery("SELECT * FROM civilization WHERE item_id = ?;", new String[] { Integer.toString(i) });
            TextureData textureData = new TextureData();
            if(ret.moveToFirst()){
                textureData.name = ret.getString(1);
                textureData.buildLength = ret.getFloat(2);
                textureData.buildExp = ret.getInt(3);
                textureData.breakExp = ret.getInt(4);
                textureData.lengthPerGrade = ret.getFloat(6);
                textureData.lengthPerScroll = ret.getFloat(7);
                textureData.open =  ret.getInt(8) != -1;
                textureData.historyText = ret.getString(5);
            }
            ret.close();
            // `nextBuildLength` is taken from the next era's `build_length` (item_id i + 1). For example,
            // era 2 gets the `build_length` of row 3. The last era has no following row, so its
            // `nextBuildLength` keeps the value `TextureData` starts with.
            Cursor ret2 = db.rawQuery("SELECT build_length FROM civilization WHERE item_id = ?;", new String[] { Integer.toString(i + 1) });
            if(ret2.moveToFirst()) textureData.nextBuildLength = ret2.getFloat(0);
            textureDataList.add(textureData);
            ret2.close();
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        helper.close();
        return textureDataList;
    }

    /**
     * Reads one challenge row into a Character. The success_rate column (index 9) is not read
     * here.
     */
    public static Character getChallenge(int id) {
        final Character character = new Character();
        final NyabelDatabase helper = new NyabelDatabase(NyabelApplication.instance);
        final SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        final Cursor ret = db.rawQuery("SELECT * FROM challenge WHERE item_id = ?;", new String[] { Integer.toString(id) });
        if (ret.moveToFirst()) {
            character.name = ret.getString(1);
            character.speed = ret.getFloat(2);
            character.cost = ret.getInt(3);
            // iconPath holds store_comment and nickname holds description. cost is buy_exp, owned
            // is is_open and selected is is_buy.
            character.iconPath = ret.getString(5);
            character.nickname = ret.getString(6);
            character.owned = ret.getInt(7) != -1;
            character.selected = ret.getInt(8) != -1;
        }
        ret.close();
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        helper.close();
        return character;
    }

    /**
     * Collects the failed row for each EventType2 ordinal. Ordinals with no row are left out, so
     * list positions can diverge from ordinals.
     */
    public static ArrayList getFailedList() {
        ArrayList<EventData> eventDataList = new ArrayList<>();
        NyabelDatabase helper = new NyabelDatabase(NyabelApplication.instance);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        for(EventType2 eventType : EventType2.values()){
            EventData eventData = new EventData();
            Cursor ret = db.rawQuery("SELECT * FROM failed WHERE item_id = ?;", new String[]{Integer.toString(eventType.ordinal())});
            if(ret.moveToFirst()){
                // type is set only for rows that exist, and only those entries are added.
                eventData.type = eventType;
                eventData.title = ret.getString(1);
                eventData.failedRate = ret.getInt(2);
                eventData.bonus = ret.getFloat(3);
                eventData.description = ret.getString(4);
                eventData.open = ret.getInt(5) != -1;
                eventDataList.add(eventData);
            }
            ret.close();
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        helper.close();
        return eventDataList;
    }

    /**
     * Reads one store_new_cat row into a ShopItem.
     */
    public static ShopItem getStoreNewCat(int id) {
        ShopItem shopItem = new ShopItem();
        NyabelDatabase helper = new NyabelDatabase(NyabelApplication.instance);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        Cursor ret = db.rawQuery("SELECT * FROM store_new_cat WHERE item_id = ?;", new String[] { Integer.toString(id) });
        if(ret.moveToFirst()){
            shopItem.title = ret.getString(1);
            // price takes the build column (index 3) and amount takes buy_exp (index 2). purchased
            // is is_open and limited is is_buy.
            shopItem.price = (float)ret.getFloat(3);
            shopItem.amount = ret.getInt(2);
            shopItem.icon = ret.getString(4);
            shopItem.purchased = ret.getInt(5) != -1;
            shopItem.limited = ret.getInt(6) != -1;
        }
        ret.close();
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        helper.close();
        return shopItem;
    }

    /**
     * Builds a fresh list instead of touching the newCats cache. Each getStoreNewCat call opens
     * its own connection.
     */
    public static ArrayList getNewCatList() {
        ArrayList shopList = new ArrayList<>();
        for(CatType type : CatType.values()){
            shopList.add(getStoreNewCat(type.ordinal()));
        }
        return shopList;
    }

    /**
     * Merges each of the six challenge rows with failed row i + 6.
     */
    public static ArrayList getChallenges() {
        ArrayList unitDataList = new ArrayList();
        NyabelDatabase helper = new NyabelDatabase(NyabelApplication.instance);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        for(int i =0; i < 6; i++){
            Cursor ret = db.rawQuery("SELECT * FROM challenge WHERE item_id = ?;", new String[] { Integer.toString(i) });
            UnitData unitData = new UnitData();
            if(ret.moveToFirst()){
                unitData.level = i;
                unitData.name = ret.getString(1);
                unitData.buildLength = ret.getFloat(2);
                unitData.cost = ret.getInt(3);
                unitData.exp = ret.getInt(4);
                unitData.storeComment = ret.getString(5);
                unitData.description = ret.getString(6);
                unitData.unlocked = ret.getInt(7) != -1;
                // If the challenge row is missing but the failed row exists, the entry is still
                // added, with default fields apart from successRate.
                unitData.bought = ret.getInt(8) != -1;
            }
            ret.close();
            // the failed rows for the challenges follow the first six entries
            Cursor ret2 = db.rawQuery("SELECT * FROM failed WHERE item_id = ?;", new String[] { Integer.toString((int) (i + 6)) });
            if(ret2.moveToFirst()){
                // successRate comes from failed_rate in the failed table, not from
                // challenge.success_rate. An entry is added only when that failed row exists.
                unitData.successRate = ret2.getInt(2);
                unitDataList.add(unitData);
            }
            ret2.close();
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        helper.close();
        return unitDataList;
    }
    /**
     * Clears storeCats and refills it with rows 0 to 12 in order, so index k in the list is
     * store_cat id k.
     */
    private static void refreshStoreCats() {
        storeCats.clear();
        for(int i = 0; i < 13; i++){
            SaveSlot slot = getStoreCat(i);
            storeCats.add(slot);
        }
    }

    /**
     * Loads all four static caches. It must run after createTables and before any update or
     * refresh method, since those dereference the caches.
     */
    public static void reload() {
        player = getPlayer();
        tower = getTower();
        // New list objects replace the old ones, so references taken before reload keep the
        // previous contents.
        newCats = new ArrayList();
        refreshNewCats();
        storeCats = new ArrayList();
        refreshStoreCats();
    }

    /**
     * Copies bonus set i into the game rows. The first six values become the build_length of
     * challenge rows 0 to 5, the next six the build of store_new_cat rows 0 to 5.
     */
    public static boolean saveBuildLengths(int i) {
        boolean ret = false;
        // queryBonus opens and closes its own connection before this method opens another, so the
        // two transactions never nest.
        SlotValues slotValues = queryBonus(i);
        NyabelDatabase helper = new NyabelDatabase(NyabelApplication.instance);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        // A missing row returns false; the finally block rolls the other rows back and closes.
        try {
            ContentValues cv = new ContentValues();
            for(int j = 0; j < 6; j++){
                // cv is cleared after each row, so every update writes only the one column.
                cv.put("build_length", slotValues.values[j]);
                int ret_buildlength = db.update("challenge", cv, "item_id = ?;", new String[] { Integer.toString(j) });
                if(ret_buildlength <= 0) return ret;
                cv.clear();
            }
            for(int j = 0; j < 6; j++){
                // Index j + 6 skips the six challenge values. For example, j = 0 reads values[6].
                cv.put("build", slotValues.values[(int) (j + 6)]);
                int ret_build = db.update("store_new_cat", cv, "item_id = ?;", new String[] { Integer.toString(j) });
                if(ret_build <= 0) return ret;
                cv.clear();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
            helper.close();
        }
        return true;
    }

    /**
     * Picks the bonus row whose bonus column equals i, not its item_id. When no row matches,
     * values keeps whatever SlotValues starts with.
     */
    private static SlotValues queryBonus(int i) {
        SlotValues slotValues = new SlotValues();
        NyabelDatabase helper = new NyabelDatabase(NyabelApplication.instance);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        // When more than one row has the same bonus value, moveToFirst takes only the first.
        Cursor ret = db.rawQuery("SELECT * FROM bonus WHERE bonus = ?;", new String[] { Integer.toString(i) });
        if(ret.moveToFirst()){
            // Columns 2 to 13 are the twelve float columns after item_id and bonus, copied in
            // table order into values 0 to 11.
            slotValues.values[0] = ret.getFloat(2);
            slotValues.values[1] = ret.getFloat(3);
            slotValues.values[2] = ret.getFloat(4);
            slotValues.values[3] = ret.getFloat(5);
            slotValues.values[4] = ret.getFloat(6);
            slotValues.values[5] = ret.getFloat(7);
            slotValues.values[6] = ret.getFloat(8);
            slotValues.values[7] = ret.getFloat(9);
            slotValues.values[8] = ret.getFloat(10);
            slotValues.values[9] = ret.getFloat(11);
            slotValues.values[10] = ret.getFloat(12);
            slotValues.values[11] = ret.getFloat(13);
        }
        ret.close();
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        helper.close();
    return slotValues;
    }

    /**
     * Reads tower row 0 into a Gauge. A missing row gives a Gauge with default fields.
     */
    public static Gauge getTower() {
        Gauge gauge = new Gauge();
        NyabelDatabase helper = new NyabelDatabase(NyabelApplication.instance);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        Cursor ret = db.rawQuery("SELECT * FROM tower WHERE item_id = 0;", new String[] {});
        if(ret.moveToFirst()){
            // Column 2 is length_m, 1 is generation and 3 is background_position.
            gauge.length = ret.getFloat(2);
            gauge.generation = ret.getInt(1);
            gauge.backgroundPosition = ret.getFloat(3);
        }
        ret.close();
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        helper.close();
        return gauge;
    }

    /**
     * Reads player row 0 into a StageProgress, taking columns 1 to 7 in CREATE TABLE order.
     */
    public static StageProgress getPlayer() {
        StageProgress progress = new StageProgress();
        NyabelDatabase helper = new NyabelDatabase(NyabelApplication.instance);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        Cursor ret = db.rawQuery("SELECT * FROM player WHERE item_id = 0;", new String[] {});
        if(ret.moveToFirst()){
            progress.exp = ret.getInt(1);
            progress.maxTowerLength = ret.getFloat(2);
            progress.lastChallengeTime = ret.getLong(3);
            progress.challengeCount = ret.getInt(4);
            progress.bonus = ret.getInt(5);
            progress.lastTapBalloonTime = ret.getLong(6);
            progress.lastPlayGameTime = ret.getLong(7);
        }
        ret.close();
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        helper.close();
        return progress;
    }

    /**
     * Clears newCats and adds one ShopItem per CatType in ordinal order, so list index equals the
     * store_new_cat id.
     */
    public static void refreshNewCats(){
        newCats.clear();
        for(CatType unitType : CatType.values()){
            ShopItem shopItem = getStoreNewCat(unitType.ordinal());
            newCats.add(shopItem);
        }
    }
}
