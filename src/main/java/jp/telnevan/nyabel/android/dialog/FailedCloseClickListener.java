/*
 * Close-button handler for FailedResultDialog: dismisses the dialog, then plays the tap sound;
 * unlike the bonus close handler it resets nothing else.
 */
package jp.telnevan.nyabel.android.dialog;

import android.view.View;

import jp.telnevan.nyabel.common.SoundManager;

class FailedCloseClickListener implements View.OnClickListener {

  final FailedResultDialog fragment;

  FailedCloseClickListener(FailedResultDialog fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.dismiss();
    SoundManager.playTap();
  }

}
