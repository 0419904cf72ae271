/*
 * Share button for the result dialog. It copies the asset matching the stored drawable id to a
 * shareable file, builds share text from the title and description, passes both to
 * MainActivity.shareImage, then plays the tap sound.
 */
package jp.telnevan.nyabel.android.dialog;

import android.view.View;

import java.io.File;

import jp.telnevan.nyabel.android.ImagePaths;
import jp.telnevan.nyabel.android.MainActivity;
import jp.telnevan.nyabel.android.ShareImageUtil;
import jp.telnevan.nyabel.common.SoundManager;

class ShareListener implements View.OnClickListener {

	final ResultDialogFragment fragment;
	/**
	 * Drawable id, turned into an asset path by ImagePaths.pathForResource when shared.
	 */
	private final int resourceId;
	private final String title;
	private final String description;

	ShareListener(ResultDialogFragment fragment, int resourceId, String title, String description) {
		this.fragment = fragment;
		this.resourceId = resourceId;
		this.title = title;
		this.description = description;
	}

	@Override
	public void onClick(View v) {
		File image = ShareImageUtil.copyAssetToShare(ImagePaths.pathForResource(this.resourceId));
		String message = ShareImageUtil.buildShareText(this.title, this.description);
		((MainActivity) this.fragment.getActivity()).shareImage(image, message);

		SoundManager.playTap();
	}
}
