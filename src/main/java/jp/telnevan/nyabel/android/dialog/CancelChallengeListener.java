/*
 * On the challenge dialog's cancel button, shows the stop confirmation dialog under the tag
 * "stop_dialog" and plays the cancel sound; the challenge dialog itself stays open.
 */
package jp.telnevan.nyabel.android.dialog;

import android.view.View;

import jp.telnevan.nyabel.common.SoundManager;

class CancelChallengeListener implements View.OnClickListener {

	final ChallengeFragment fragment;

	CancelChallengeListener(ChallengeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ChallengeConfirmDialog.newInstance().show(fragment.getFragmentManager(), "stop_dialog");
		SoundManager.playCancel();
	}
}
