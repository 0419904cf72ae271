/*
 * Negative-button handler for PurchaseConfirmDialog; its onClick takes no action of its own,
 * leaving the closing to the AlertDialog's button handling.
 */
package jp.telnevan.nyabel.android.dialog;

import android.content.DialogInterface;

class PurchaseCancelClickListener implements DialogInterface.OnClickListener {

  final PurchaseConfirmDialog dialog;

  PurchaseCancelClickListener(PurchaseConfirmDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }

}
