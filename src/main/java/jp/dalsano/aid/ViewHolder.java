/*
 * Holds the content, spinner and message views that the dialog layout fills in.
 */
package jp.dalsano.aid;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views DialogBase.populateLayout makes.
 */
class ViewHolder {
	LinearLayout contentView;

	View spinnerView;

	TextView messageView;
}
