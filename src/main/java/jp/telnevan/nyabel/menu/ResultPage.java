/*
 * A Group page for one MenuItemType, holding a background, a header image and a ScrollPane around
 * a MenuList of the items that NyabelDatabase.buildItemList returns for that type. loadPage builds
 * these parts. For BUILD_FAILED and CIVILIZATION only, it also adds two summary labels, positioned
 * from the header's m() and named through a(String). refresh later rebuilds the item list and
 * hands it to the MenuList. Through refreshLabels, it then finds those labels by v() and rewrites
 * their text in place.
 */
package jp.telnevan.nyabel.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import jp.telnevan.nyabel.common.NyabelDatabase;
import jp.telnevan.nyabel.common.data.CatData;
import jp.telnevan.nyabel.assets.Colors;
import jp.telnevan.nyabel.assets.GameAssets;
import jp.telnevan.nyabel.callback.ResultListener;

public class ResultPage 
extends com.badlogic.gdx.scenes.scene2d.Group {
    private MenuList menuList;
    private Image background;
    private ScrollPane scrollPane;
    private Image header;
    /**
     * Chooses the header, background and summary labels; refresh reuses it, and only loadPage
     * changes it.
     */
    private MenuItemType pageType;

    public ResultPage(MenuItemType type, ResultListener listener) {
        this.a_(640.0f);
        this.c(956.0f);
        this.a(0.0f, 0.0f);
        this.pageType = type;
        this.loadPage(type, listener);
    }

    /**
     * NEW_CHALLENGE, CIVILIZATION, BUILD_FAILED and NEW_CAT each get their own header, and any
     * other type gets the neko_num header. A null type throws NullPointerException at the switch.
     */
    private String headerPath(MenuItemType type) {
        switch (type) {
            case NEW_CHALLENGE: {
                return "shop/new_challenge_header@2x.png";
            }
            case CIVILIZATION: {
                return "history/civilization_header@2x.png";
            }
            case BUILD_FAILED: {
                return "history/death_history_header@2x.png";
            }
            case NEW_CAT: {
                return "shop/new_neko_header@2x.png";
            }
        }
        return "shop/neko_num_header@2x.png";
    }

    /**
     * Reads header.m(), so it must run only after loadPage has created the header. Types other
     * than BUILD_FAILED and CIVILIZATION add no labels.
     */
    private void addResultLabels(ArrayList items) {
        switch (this.pageType) {
            case BUILD_FAILED: {
                int count = 0;
                // Each item must be a CatData, or the cast throws ClassCastException.
                for (CatData item : (ArrayList<CatData>) items) {
                    if (item.unlocked) {
                        ++count;
                    }
                }
                // Truncates toward zero: 5 of 7 unlocked gives 71.43, shown as 71. An empty list
                // divides 0 by 0.0, giving NaN, which casts to 0.
                int percent = (int)((double)count / (double)items.size() * 100.0);
                Label completionLabel = new Label("\u30b3\u30f3\u30d7\u30ea\u30fc\u30c8\uff1a" + percent + "%", new LabelStyle(GameAssets.completeFont, Colors.textColor));
                // The two labels get 270 and 956 - header.m() plus 85 or 55; with header.m() at
                // 200, that is 841 here and 811 for the next label.
                completionLabel.a(270.0f, 956.0f - this.header.m() + 85.0f);
                completionLabel.a("complete_failed");
                this.b(completionLabel);
                // Shows the bonus plus 100, so a bonus of 25 prints 125, and the next line appends
                // "%".
                String text = String.format(Locale.JAPAN, "\u518d\u6311\u6226\u30dc\u30fc\u30ca\u30b9\uff1a%d", NyabelDatabase.player.bonus + 100);
                Label bonusLabel = new Label(String.valueOf(text) + "%", new LabelStyle(GameAssets.completeFont, Colors.textColor));
                bonusLabel.a(270.0f, 956.0f - this.header.m() + 55.0f);
                bonusLabel.a("bonus");
                this.b(bonusLabel);
                break;
            }
            case CIVILIZATION: {
                Iterator iterator = items.iterator();
                int count = 0;
                // Counts the unlocked entries up to the first locked one.
                while (iterator.hasNext() && ((CatData) iterator.next()).unlocked) {
                    ++count;
                }
                // The denominator is a fixed 7 whatever items.size() is; items that are unlocked,
                // unlocked, locked, unlocked give 2/7.
                Label completionLabel = new Label("\u30b3\u30f3\u30d7\u30ea\u30fc\u30c8\uff1a" + count + "/7", new LabelStyle(GameAssets.completeFont, Colors.textColor));
                completionLabel.a(270.0f, 956.0f - this.header.m() + 85.0f);
                completionLabel.a("complete");
                this.b(completionLabel);
                // One decimal place under Locale.JAPAN, e.g. 12.34 prints as 12.3.
                String tower = String.format(Locale.JAPAN, "\u6700\u9ad8\u5efa\u8a2d\u9ad8\u5ea6\uff1a%.1f\uff4d", Float.valueOf(NyabelDatabase.player.maxTowerLength));
                Label towerLabel = new Label(tower, new LabelStyle(GameAssets.completeFont, Colors.textColor));
                towerLabel.a(270.0f, 956.0f - this.header.m() + 55.0f);
                towerLabel.a("maxLength");
                this.b(towerLabel);
                break;
            }
            default:
                break;
        }
    }

    /**
     * CIVILIZATION and BUILD_FAILED share the history background, and every other type gets bg1.
     */
    private String backgroundPath(MenuItemType type) {
        switch (type) {
            case CIVILIZATION: 
            case BUILD_FAILED: {
                return "history/history_background.png";
            }
        }
        return "bg/bg1@2x.png";
    }

    /**
     * This must build the same strings as addResultLabels for each label name, because the two
     * compute them separately. A child carrying one of these four names must be a Label, or the
     * cast throws ClassCastException.
     */
    private void refreshLabels(ArrayList items) {
        for (Actor actor : this.getChildren()) {
            String label = actor.v();
            // Skipping null values keeps equals from throwing NullPointerException.
            if (label == null) continue;
            if (label.equals("complete_failed")) {
                int count = 0;
                for (CatData item : (ArrayList<CatData>) items) {
                    if (item.unlocked) {
                        ++count;
                    }
                }
                int percent = (int)((double)count / (double)items.size() * 100.0);
                ((Label)actor).a((CharSequence) ("\u30b3\u30f3\u30d7\u30ea\u30fc\u30c8\uff1a" + percent + "%"));
                continue;
            }
            if (label.equals("bonus")) {
                String text = String.format(Locale.JAPAN, "\u518d\u6311\u6226\u30dc\u30fc\u30ca\u30b9\uff1a%d", NyabelDatabase.player.bonus + 100);
                ((Label)actor).a((CharSequence) (String.valueOf(text) + "%"));
                continue;
            }
            if (label.equals("complete")) {
                Iterator iterator = items.iterator();
                int count = 0;
                while (iterator.hasNext() && ((CatData) iterator.next()).unlocked) {
                    ++count;
                }
                String text = "\u30b3\u30f3\u30d7\u30ea\u30fc\u30c8\uff1a" + count + "/7";
                ((Label)actor).a((CharSequence) text);
                continue;
            }
            if (!label.equals("maxLength")) continue;
            String tower = String.format(Locale.JAPAN, "\u6700\u9ad8\u5efa\u8a2d\u9ad8\u5ea6\uff1a%.1f\uff4d", Float.valueOf(NyabelDatabase.player.maxTowerLength));
            ((Label)actor).a((CharSequence) tower);
        }
    }

    /**
     * Rebuilds only the item list and the label text for the current pageType; the header and
     * background stay as loadPage made them.
     */
    public void refresh() {
        ArrayList items = NyabelDatabase.buildItemList(this.pageType);
        this.menuList.refreshItems(items, this.pageType);
        switch (this.pageType) {
            default:
                break;
        }
        // Uses the same list passed to the MenuList, so the labels and the MenuList work from one
        // snapshot of the database.
        this.refreshLabels(items);
    }

    /**
     * Calls e() first, then rebuilds everything from type; listener goes only to the MenuList.
     */
    public void loadPage(MenuItemType type, ResultListener listener) {
        this.e();
        this.pageType = type;
        ArrayList items = NyabelDatabase.buildItemList(this.pageType);
        this.background = new Image(GameAssets.loadLinearTexture(this.backgroundPath(type)));
        this.b(this.background);
        this.background.a(0.0f, 0.0f);
        this.header = new Image(GameAssets.loadLinearTexture(this.headerPath(type)));
        // The header is made before the ScrollPane and the labels because both use header.m().
        this.header.a(0.0f, 956.0f - this.header.m());
        this.menuList = new MenuList(this, items, this.pageType, listener);
        this.menuList.a("menu_list_group");
        this.scrollPane = new ScrollPane(this.menuList);
        this.scrollPane.a_(640.0f);
        this.scrollPane.c(956.0f - this.header.m());
        this.b(this.scrollPane);
        this.b(this.header);
        this.addResultLabels(items);
    }
}
