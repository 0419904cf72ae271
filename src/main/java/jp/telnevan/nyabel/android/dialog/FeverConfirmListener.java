/*
 * Handles the fever dialog's share button. It copies the era's asset image to a shareable file,
 * builds share text from that civilization's name and history text, and asks MainActivity to share
 * it through the variant that expects a result back.
 */
package jp.telnevan.nyabel.android.dialog;

import android.content.DialogInterface;

import java.io.File;

import jp.telnevan.nyabel.android.ImagePaths;
import jp.telnevan.nyabel.android.MainActivity;
import jp.telnevan.nyabel.android.ShareImageUtil;
import jp.telnevan.nyabel.assets.Era;
import jp.telnevan.nyabel.common.NyabelDatabase;

class FeverConfirmListener implements DialogInterface.OnClickListener {

	final FeverDialogFragment fragment;
	private final Era civilization;

	FeverConfirmListener(FeverDialogFragment fragment, Era civilization) {
		this.fragment = fragment;
		this.civilization = civilization;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		File image = ShareImageUtil.copyAssetToShare(ImagePaths.pathForEra(this.civilization));
		// The era's ordinal is the index into the civilization table, so Era order and database
		// order must match.
		String message = NyabelDatabase.getCivilization(this.civilization.ordinal()).historyText;
		String title = NyabelDatabase.getCivilization(this.civilization.ordinal()).name;
		message = ShareImageUtil.buildShareText(title, message);
		((MainActivity) this.fragment.getActivity()).shareImageForResult(image, message);
	}
}
