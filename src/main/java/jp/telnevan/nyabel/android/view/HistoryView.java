/*
 * Only inflates the history layout into itself at construction, keeping the inflated root; it has
 * no behaviour of its own.
 */
package jp.telnevan.nyabel.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import jp.telnevan.nyabel.R;

public class HistoryView extends LinearLayout {
    private View root;

    public HistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        root = LayoutInflater.from(context).inflate(R.layout.view_history, this);
    }
}
