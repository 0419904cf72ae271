/*
 * Cancel-button handler for ChallengeDialog: plays the cancel sound, then dismisses the dialog,
 * which cancels its refresh timer in onDestroyView.
 */
package jp.telnevan.nyabel.android.dialog;

import android.view.View;

import jp.telnevan.nyabel.common.SoundManager;

class ChallengeCancelClickListener implements View.OnClickListener {

  final ChallengeDialog dialog;

  ChallengeCancelClickListener(ChallengeDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    SoundManager.playCancel();
    dialog.dismiss();
  }

}
