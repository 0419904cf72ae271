/*
 * Builds the shared pieces of the popups: a looping spinner drawn from line shapes, gradient
 * button backgrounds with pressed and disabled looks, bordered panels, a translucent shadow root,
 * and a translucent dialog whose theme follows the activity's fullscreen flag. Subclasses
 * implement buildDialog from DialogFactory and combine these pieces. populateLayout stores the
 * loading panel's views in a ViewHolder so callers can reach them later. Labels are localized
 * through Strings.
 */
package jp.dalsano.aid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.graphics.drawable.shapes.Shape;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 各ポップアップの基底クラス.
 */
abstract class DialogBase implements DialogFactory {
	protected static final int themeColor = AidConfig.themeColor;
	static final int wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT;
	static final int matchParent = ViewGroup.LayoutParams.MATCH_PARENT;

	private static AnimationDrawable createSpinner(int spinnerColor) {
		AnimationDrawable spinner = new AnimationDrawable();
		for (int i = 0; i < 8; ++i) {
			Shape line = createSpinnerShape(i / 8.0f);
			ShapeDrawable shapeDrawable = new ShapeDrawable(line);
			Paint paint = shapeDrawable.getPaint();
			paint.setColor(spinnerColor);
			paint.setStrokeWidth(40.0f);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			spinner.addFrame(shapeDrawable, 100);
		}
		spinner.setOneShot(false);
		return spinner;
	}

	/**
	 * Entries are matched in the order added. Enabled and not pressed uses startColors, enabled
	 * and pressed uses endColors, and disabled uses startColors at alpha 127, about half opacity.
	 * Each entry is a vertical gradient rectangle with rounded corners and a one-pixel gray
	 * border.
	 */
	private Drawable createButtonBackground(int[] startColors, int[] endColors) {
		StateListDrawable backgroud = new StateListDrawable();

		GradientDrawable enableAndNotPressed = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, startColors);
		enableAndNotPressed.setShape(GradientDrawable.RECTANGLE);
		enableAndNotPressed.setCornerRadius(3);
		enableAndNotPressed.setStroke(1, 0xff666666);
		enableAndNotPressed.setCornerRadius(6);
		backgroud.addState(new int[] { android.R.attr.state_enabled, -android.R.attr.state_pressed }, enableAndNotPressed);

		GradientDrawable enableAndPressed = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, endColors);
		enableAndPressed.setShape(GradientDrawable.RECTANGLE);
		enableAndPressed.setCornerRadius(3);
		enableAndPressed.setStroke(1, 0xff666666);
		enableAndPressed.setCornerRadius(6);
		backgroud.addState(new int[] { android.R.attr.state_enabled, android.R.attr.state_pressed }, enableAndPressed);

		GradientDrawable disabled = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, startColors);
		disabled.setShape(GradientDrawable.RECTANGLE);
		disabled.setCornerRadius(3);
		disabled.setStroke(1, 0xff666666);
		disabled.setCornerRadius(6);
		disabled.setAlpha(127);
		backgroud.addState(new int[] { -android.R.attr.state_enabled, -android.R.attr.state_pressed }, disabled);
		return backgroud;
	}

	/**
	 * angle is a fraction of a full turn. The line runs from radius 270 in to radius 81 (30
	 * percent) around the centre (500, 500) of a 1000 by 1000 box. For angle 0.25, x0 is about 0
	 * and y0 is 270, giving (500, 770) to (500, 581), which points straight down because screen y
	 * grows downward.
	 */
	private static Shape createSpinnerShape(float angle) {
		Path path = new Path();
		float x0 = (float) Math.cos(angle * 2 * Math.PI) * 270;
		float y0 = (float) Math.sin(angle * 2 * Math.PI) * 270;
		float x1 = x0 * 0.3f;
		float y1 = y0 * 0.3f;
		path.moveTo(500.0f + x0, 500.0f + y0);
		path.lineTo(500.0f + x1, 500.0f + y1);
		return new PathShape(path, 1000, 1000);
	}
	
	public static String getCancelLabel(AidLoader loader, ShowTiming timing) {
		return Strings.localize("Cancel");
	}

	public static int getShadowColor() {
		return 0x88000000;
	}

	public static String getQuitLabel(AidLoader loader, ShowTiming timing) {
		return Strings.localize("Quit App");
	}

	public static String getCloseLabel(AidLoader loader, ShowTiming timing) {
		return Strings.localize("Close");
	}

	/**
	 * Uses the content's BUTTON_TEXT option only when content is loaded and the option is
	 * non-empty. Missing content, a null option or an empty string all fall back to the localized
	 * default.
	 */
	public static String getCheckNowLabel(AidLoader loader, ShowTiming timing) {
		AdContent data = loader.getContent();
		String title = null;
		if (data != null) {
			title = data.getOption(OptionKey.BUTTON_TEXT);
			if (title != null && title.length() > 0) {
				return title;
			}
		}
		return Strings.localize("Check Now");
	}
	
	public static int getPanelColor() {
		return 0xff151515;
	}

	static DisplayMetrics getDisplayMetrics(Activity activity) {
		WindowManager wm = activity.getWindowManager();
		Display display = wm.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		return dm;
	}

	/**
	 * Sizes come from root's current width and height, so root must already be laid out; before
	 * layout both are 0 and the views get zero size. For a 1080 by 1920 root, windowHeight is 960
	 * and the spinner is 960 by 960 (the smaller side), with the 1080 by 960 message below it.
	 */
	static void populateLayout(FrameLayout root, ViewHolder dialogBinder) {
		Context context = root.getContext();
		LinearLayout top = new LinearLayout(context);
		top.setBackgroundColor(getPanelColor());
		top.setOrientation(LinearLayout.VERTICAL);

		View spinnerView = new View(context);
		AnimationDrawable spinner = createSpinner(0xffffffff);
		spinnerView.setBackgroundDrawable(spinner);
		// Posted to the view's message queue, so SpinnerStarter runs later rather than during this
		// method.
		spinnerView.post(new SpinnerStarter(spinner));

		int windowWidth = root.getWidth();
		int windowHeight = root.getHeight() / 2;
		int spinnerWidth = windowWidth > windowHeight ? windowHeight : windowWidth;
		LinearLayout.LayoutParams spinnerViewLayout = new LinearLayout.LayoutParams(spinnerWidth, windowHeight);
		spinnerViewLayout.gravity = Gravity.CENTER_HORIZONTAL;
		top.addView(spinnerView, spinnerViewLayout);

		TextView message = new TextView(context);
		message.setText(Strings.localize("Connecting ..."));
		message.setTextColor(0xffffffff);
		message.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams messageLayout = new LinearLayout.LayoutParams(root.getWidth(), windowHeight);
		messageLayout.gravity = Gravity.CENTER_HORIZONTAL;
		top.addView(message, messageLayout);

		dialogBinder.contentView = top;
		dialogBinder.spinnerView = spinnerView;
		dialogBinder.messageView = message;
		root.addView(top);
	}
	
	Drawable createLightBackground() {
		return createButtonBackground(new int[] { 0xffffffff, 0xffaaaaaa, 0xffffffff }, new int[] { 0xff444444, 0xffffffff, 0xffaaaaaa });
	}
	
	LinearLayout createRootLayout(Activity activity) {
		LinearLayout root = new LinearLayout(activity);
		root.setGravity(Gravity.CENTER);
		root.setBackgroundColor(getShadowColor());
		root.setLayoutParams(new LinearLayout.LayoutParams(matchParent, wrapContent));
		return root;
	}
	
	int getBackgroundColor() {
		return 0xffffffff;
	}
	
	Drawable createDarkBackground() {
		return createButtonBackground(new int[] { 0xff6db80d, 0xff3a8218, 0xff6db80d }, new int[] { 0xff326002, 0xff6db80d, 0xff3a8218 });
	}
	
	/**
	 * Needs at least one color: two or more give a vertical gradient, exactly one gives a flat
	 * fill, and an empty array throws at index 0. A 2-pixel stroke in borderColor is layered on
	 * top; a ShapeDrawable without a shape draws a rectangle over its bounds.
	 */
	Drawable createBorderDrawable(int[] contentBackgroundColors, int borderColor) {
		ShapeDrawable shapeDrawable = new ShapeDrawable();
		Paint paint = shapeDrawable.getPaint();
		paint.setColor(borderColor);
		paint.setStrokeWidth(2.0f);
		paint.setStyle(Paint.Style.STROKE);
		if (contentBackgroundColors.length >= 2) {
			GradientDrawable contentBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, contentBackgroundColors);
			contentBackground.setShape(GradientDrawable.RECTANGLE);
			return new LayerDrawable(new Drawable[] { contentBackground, shapeDrawable });
		}
		PaintDrawable contentBackground = new PaintDrawable(contentBackgroundColors[0]);
		return new LayerDrawable(new Drawable[] { contentBackground, shapeDrawable });
	}

	/**
	 * Picks the fullscreen translucent theme only when the activity's window has FLAG_FULLSCREEN,
	 * so the dialog keeps the activity's fullscreen state.
	 */
	Dialog createDialog(Activity activity) {
		int style = (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0 ? 
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen : android.R.style.Theme_Translucent_NoTitleBar;
		return new Dialog(activity, style);
	}

	int getBlackColor() {
		return 0xff000000;
	}
}
