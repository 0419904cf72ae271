/*
 * Handler for the review dialog's later button: it calls AdPrefs.saveAdTime and then dismisses the
 * ReviewDialog fragment it holds.
 */
package jp.telnevan.nyabel.android.dialog;

import android.content.DialogInterface;

import jp.telnevan.nyabel.android.AdPrefs;

class ReviewLaterClickListener implements DialogInterface.OnClickListener {

  final ReviewDialog dialog;

  ReviewLaterClickListener(ReviewDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    AdPrefs.saveAdTime();
    this.dialog.dismiss();
  }
}
