/*
 * Static holder for the current game values, which views such as BonusItemView read directly.
 * apply sets all eight at once; until it runs, strings are null, numbers zero and isFirst false.
 */
package jp.telnevan.nyabel.common;

public class GameConfig {
    public static String name;
    public static int buyExp;
    public static String stateText;
    public static int successRate;
    public static boolean isFirst;
    public static int beforeValue;
    public static int resultValue;
    public static float scale;

    public static void apply(String name, int buyExp, String stateText, int successRate, boolean isFirst, int beforeValue, int resultValue, float scale) {
        GameConfig.name = name;
        GameConfig.buyExp = buyExp;
        GameConfig.stateText = stateText;
        GameConfig.successRate = successRate;
        GameConfig.isFirst = isFirst;
        GameConfig.beforeValue = beforeValue;
        GameConfig.resultValue = resultValue;
        GameConfig.scale = scale;
    }

}
