package jp.dalsano.aid;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The ad's text, or the "Connecting ..." spinner when there is no content, above the buttons:
 * Check Now and Close on demand; Check Now, Quit App and Cancel on exit. A touch on the ad or on
 * Check Now goes to onDialogTouched, Close and Cancel to onDialogTap, Quit App to onDialogExit.
 */
class PlainTextDialogBuilder extends DialogBase {
	static final int TOUCH = 0, TAP = 1, EXIT = 2;

	/**
	 * Passes a click on to the loader hook of its action.
	 */
	static class Hook implements View.OnClickListener {
		private final AidLoader loader;
		private final Dialog dialog;
		private final int action;

		Hook(AidLoader loader, Dialog dialog, int action) {
			this.loader = loader;
			this.dialog = dialog;
			this.action = action;
		}

		public void onClick(View view) {
			if (action == TOUCH) {
				loader.onDialogTouched(dialog, view);
			} else if (action == TAP) {
				loader.onDialogTap(dialog, view);
			} else {
				loader.onDialogExit(dialog, view);
			}
		}
	}

	public Dialog buildDialog(AidLoader loader, ShowTiming timing) {
		Activity activity = loader.getActivity();
		Dialog dialog = createDialog(activity);
		DisplayMetrics dm = getDisplayMetrics(activity);
		int padding = (int) (8 * dm.density);
		int width = Math.min(dm.widthPixels, dm.heightPixels) * 9 / 10 - 2 * padding;

		LinearLayout panel = new LinearLayout(activity);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setPadding(padding, padding, padding, padding);
		panel.setBackgroundDrawable(createBorderDrawable(new int[] { getBackgroundColor() }, themeColor));

		AdContent content = loader.getContent();
		View adView;
		if (content != null) {
			adView = createContentView(activity, content, width);
		} else {
			// populateLayout sizes its views from the frame, so the frame gets its size first.
			FrameLayout frame = new FrameLayout(activity);
			frame.layout(0, 0, width, width * 2 / 3);
			populateLayout(frame, new ViewHolder());
			adView = frame;
		}
		adView.setOnClickListener(new Hook(loader, dialog, TOUCH));
		panel.addView(adView, new LinearLayout.LayoutParams(width, content != null ? wrapContent : width * 2 / 3));

		addButton(panel, getCheckNowLabel(loader, timing), createDarkBackground(), 0xffffffff, new Hook(loader, dialog, TOUCH));
		if (timing == ShowTiming.ON_EXIT) {
			addButton(panel, getQuitLabel(loader, timing), createLightBackground(), getBlackColor(), new Hook(loader, dialog, EXIT));
			addButton(panel, getCancelLabel(loader, timing), createLightBackground(), getBlackColor(), new Hook(loader, dialog, TAP));
		} else {
			addButton(panel, getCloseLabel(loader, timing), createLightBackground(), getBlackColor(), new Hook(loader, dialog, TAP));
		}

		LinearLayout root = createRootLayout(activity);
		root.addView(panel, new LinearLayout.LayoutParams(wrapContent, wrapContent));
		dialog.setContentView(root);
		return dialog;
	}

	/**
	 * The unnamed text of the content.
	 */
	View createContentView(Activity activity, AdContent content, int width) {
		TextView text = new TextView(activity);
		text.setText((String) content.extras.get(""));
		text.setTextColor(getBlackColor());
		text.setTextSize(18);
		text.setGravity(Gravity.CENTER);
		text.setMinHeight(width / 3);
		return text;
	}

	private void addButton(LinearLayout panel, String label, Drawable background, int textColor, Hook hook) {
		Button button = new Button(panel.getContext());
		button.setText(label);
		button.setTextColor(textColor);
		button.setBackgroundDrawable(background);
		button.setOnClickListener(hook);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(matchParent, wrapContent);
		params.topMargin = panel.getPaddingTop();
		panel.addView(button, params);
	}
}
