/*
 * On OK in the challenge dialog, dismisses it, hands the chosen challenge to
 * MainActivity.startChallenge, then plays the tap sound. The host activity must be a MainActivity
 * for the cast to hold.
 */
package jp.telnevan.nyabel.android.dialog;

import android.view.View;

import jp.telnevan.nyabel.android.MainActivity;
import jp.telnevan.nyabel.common.SoundManager;

class ConfirmChallengeListener implements View.OnClickListener {

	final ChallengeFragment fragment;

	ConfirmChallengeListener(ChallengeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dismiss();
		((MainActivity) fragment.getActivity()).startChallenge(fragment.challenge);
		SoundManager.playTap();
	}
}
