/*
 * OK handler for ExpShortageDialog that dismisses the fragment, not the DialogInterface passed to
 * onClick.
 */
package jp.telnevan.nyabel.android.dialog;

import android.content.DialogInterface;

class ExpShortageClickListener implements DialogInterface.OnClickListener {

  final ExpShortageDialog dialog;

  ExpShortageClickListener(ExpShortageDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.dialog.dismiss();
  }
}
