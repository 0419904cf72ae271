/*
 * OK handler for ThanksDialog that dismisses the fragment it was given, ignoring the
 * DialogInterface and button index.
 */
package jp.telnevan.nyabel.android.dialog;

import android.content.DialogInterface;

class ThanksClickListener implements DialogInterface.OnClickListener {

  final ThanksDialog dialog;

  ThanksClickListener(ThanksDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.dialog.dismiss();
  }
}
