/*
 * Opens a BonusDialog over the result dialog when its button is tapped, using the result
 * fragment's manager, then plays the tap sound.
 */
package jp.telnevan.nyabel.android.dialog;

import android.view.View;

import jp.telnevan.nyabel.common.SoundManager;

class BonusDialogListener implements View.OnClickListener {

	final ResultDialogFragment fragment;

	BonusDialogListener(ResultDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		BonusDialog dialog = new BonusDialog();
		dialog.show(fragment.getFragmentManager(), "bonus");

		SoundManager.playTap();
	}
}
