/*
 * Named colors given as 0–255 RGB values divided by 255 into libGDX's 0–1 float range, plus role
 * names for text.
 */
package jp.telnevan.nyabel.assets;

import com.badlogic.gdx.graphics.Color;

/**
 * よく使うカラーに名前をつけた
 */
public class Colors {
    //オレンジ
    public static Color orange = new Color(254f / 255f ,150f / 255f ,
            55f / 255f,1);

    //グレー
    public static Color gray = new Color(55f / 255f ,55f / 255f ,
            55f / 255f , 1);

    //青
    public static Color blue = new Color(39f / 255f ,107f / 255f ,
            152f / 255f, 1);

    //見出し・本文(明るい背景の上で読める色)
    public static Color primary = gray;
    /**
     * The roles alias the same mutable Color objects, so changing blue also changes secondary and
     * tertiary.
     */
    public static Color secondary = blue;
    public static Color tertiary = blue;
    public static Color textColor = gray;
}
