/*
 * Reads a civilization record from NyabelDatabase by the era's ordinal: the max and min values are
 * its nextBuildLength and buildLength, and the name is its name. Reordering Era changes which
 * record each era finds.
 */
package jp.telnevan.nyabel.common;

import jp.telnevan.nyabel.assets.Era;
import jp.telnevan.nyabel.common.data.TextureData;

public class ItemLookup {
    public static TextureData getItemConfig(Era era) {
        return NyabelDatabase.getCivilization(era.ordinal());
    }

    public static float getItemMaxValue(Era era) {
        return NyabelDatabase.getCivilization(era.ordinal()).nextBuildLength;
    }

    public static float getItemMinValue(Era era) {
        return NyabelDatabase.getCivilization(era.ordinal()).buildLength;
    }

    public static String getItemName(Era era) {
        return NyabelDatabase.getCivilization(era.ordinal()).name;
    }
}
