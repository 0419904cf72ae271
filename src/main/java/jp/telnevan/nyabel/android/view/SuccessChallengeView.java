/*
 * Shows the result of a successful build challenge: showChallengeResult fills the layout's text
 * with styled text for the height gained and the EXP earned, in a bundled font. The constructor
 * wires the close button to a CloseClickListener, which reads the package-visible root to hide
 * this view.
 */
package jp.telnevan.nyabel.android.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import jp.telnevan.nyabel.R;
import jp.telnevan.nyabel.common.NyabelApplication;

public class SuccessChallengeView extends LinearLayout {
    /**
     * Package-visible so CloseClickListener can hide it; it is this view itself, as returned by
     * inflate.
     */
    View root;

    public SuccessChallengeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        root = LayoutInflater.from(context).inflate(R.layout.view_success_challenge, this);
        root.findViewById(R.id.close).setOnClickListener(new CloseClickListener(this));

    }

    private String formatOneDecimal(float value) {
        // Uses the device locale, so 12.34 becomes "12.3" in English but "12,3" where a comma is
        // the decimal separator.
        return String.format(Locale.getDefault(), "%.1f", value);
    }

    private Spanned buildMessage(float length, int exp)
    {
        String s = "";
        s += "けんせつが大幅にすすんだ！<br>";
        s += "たかさが<font color=#ffff00>" + formatOneDecimal(length) + "ｍ</font>アップ！<br>";
        s += "<font color=#ffff00>" + exp + "EXP</font>";
        s += "を手に入れた！";
        return Html.fromHtml(s);
    }

    public void showChallengeResult(float length, int exp)
    {
        TextView txt = (TextView)root.findViewById(R.id.success_text);
        Typeface tf = Typeface.createFromAsset(NyabelApplication.instance.getAssets(), "font/PixelMplus12-Bold.ttf");
        txt.setTypeface(tf);
        txt.setText(buildMessage(length, exp));
    }

}
