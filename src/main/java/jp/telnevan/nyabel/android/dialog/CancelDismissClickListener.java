/*
 * Dialog button handler that dismisses the ChallengeConfirmDialog fragment given at construction,
 * ignoring the button and DialogInterface passed in.
 */
package jp.telnevan.nyabel.android.dialog;

import android.content.DialogInterface;

class CancelDismissClickListener implements DialogInterface.OnClickListener {

  final ChallengeConfirmDialog dialog;

  CancelDismissClickListener(ChallengeConfirmDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.dialog.dismiss();
  }

}
