/*
 * Inflates the settings layout into itself and, right away in the constructor, gives the title
 * text the bundled bold pixel font.
 */
package jp.telnevan.nyabel.android.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.telnevan.nyabel.R;
import jp.telnevan.nyabel.common.NyabelApplication;

public class SettingView extends LinearLayout {
    private View root;

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        root = LayoutInflater.from(context).inflate(R.layout.view_setting, this);

        TextView txt = (TextView)root.findViewById(R.id.title);
        // The font is read from the application's assets through the static
        // NyabelApplication.instance, so the application object must already exist.
        Typeface tf = Typeface.createFromAsset(NyabelApplication.instance.getAssets(), "font/PixelMplus12-Bold.ttf");
        txt.setTypeface(tf);
    }

}
