package jp.dalsano.aid;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Like the plain text dialog, with the ad's image in place of its text; a GIF's frames play in a
 * loop. Content without an image shows its text.
 */
class PopupImageDialogBuilder extends PlainTextDialogBuilder {
	View createContentView(Activity activity, AdContent content, int width) {
		if (content.frames.isEmpty()) {
			return super.createContentView(activity, content, width);
		}
		ImageView image = new ImageView(activity);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setAdjustViewBounds(true);
		if (content.frames.size() == 1) {
			image.setImageBitmap(content.frames.get(0));
		} else {
			AnimationDrawable animation = new AnimationDrawable();
			for (int i = 0; i < content.frames.size(); ++i) {
				animation.addFrame(new BitmapDrawable(activity.getResources(), content.frames.get(i)), content.delays.get(i));
			}
			animation.setOneShot(false);
			image.setImageDrawable(animation);
			image.post(new SpinnerStarter(animation));
		}
		image.setMinimumHeight(width * AidLoader.imageHeight / AidLoader.imageWidth);
		return image;
	}
}
