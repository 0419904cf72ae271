/*
 * Confirm handler for ChallengeConfirmDialog: dismisses that dialog, then also dismisses the
 * ChallengeFragment shown under the tag "do_challenge", which must be showing for the cast and
 * call to succeed.
 */
package jp.telnevan.nyabel.android.dialog;

import android.content.DialogInterface;

class ChallengeConfirmClickListener implements DialogInterface.OnClickListener {

  final ChallengeConfirmDialog dialog;

  ChallengeConfirmClickListener(ChallengeConfirmDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.dialog.dismiss();
    ChallengeFragment fragment = (ChallengeFragment) this.dialog.getFragmentManager().findFragmentByTag(
        "do_challenge");
    fragment.dismiss();
  }

}
