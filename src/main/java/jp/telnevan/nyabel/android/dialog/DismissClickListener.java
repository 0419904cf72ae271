/*
 * Generic dialog button handler dismissing whatever DialogFragment it was built with; the button
 * index and DialogInterface passed in go unused.
 */
package jp.telnevan.nyabel.android.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

  final DialogFragment dialog;

  DismissClickListener(DialogFragment dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.dialog.dismiss();
  }

}
