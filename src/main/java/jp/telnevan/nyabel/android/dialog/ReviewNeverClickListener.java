/*
 * Handler for the review dialog's never-show button: it passes "show" and "review" to
 * AdPrefs.setFlag, then dismisses the ReviewDialog fragment.
 */
package jp.telnevan.nyabel.android.dialog;

import android.content.DialogInterface;

import jp.telnevan.nyabel.android.AdPrefs;

class ReviewNeverClickListener implements DialogInterface.OnClickListener {

  final ReviewDialog dialog;

  ReviewNeverClickListener(ReviewDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    AdPrefs.setFlag("show", "review");
    this.dialog.dismiss();
  }
}
