/*
 * Shows the message after a defence succeeds: showDefenceResult gives the layout's success text a
 * bundled font and fills it with styled text built from the EXP gained and the new civilization
 * name.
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

import jp.telnevan.nyabel.R;
import jp.telnevan.nyabel.common.NyabelApplication;

public class DefenceTowerView extends LinearLayout {
    private View root;

    public DefenceTowerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        root = LayoutInflater.from(context).inflate(R.layout.view_defence_tower, this);
    }

    /**
     * Builds the lines as a small HTML string, with <br> for line breaks and font color tags for
     * the highlighted parts, then Html.fromHtml turns it into a styled Spanned.
     */
    private Spanned buildMessage(int exp, String civilization)
    {
        String s = "";
        s += "カミノサバキをのりこえた！<br>";
        s += "<font color=#FDFF01>" + exp + "EXP</font>をかくとく！<br>";
        s += "<font color=#00C8FB>にゃんこたちの文明が</font><br>";
        s += "<font color=#FDFF01>" + civilization + "</font>";
        s += "<font color=#00C8FB>に進化した！</font>";
        return Html.fromHtml(s);
    }

    public void showDefenceResult(int exp, String civilization)
    {
        TextView txt = (TextView)root.findViewById(R.id.success_text);
        Typeface tf = Typeface.createFromAsset(NyabelApplication.instance.getAssets(), "font/PixelMplus12-Bold.ttf");
        txt.setTypeface(tf);
        txt.setText(buildMessage(exp, civilization));
    }

}
