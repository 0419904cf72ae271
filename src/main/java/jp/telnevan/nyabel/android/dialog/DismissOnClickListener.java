/*
 * Dialog button handler that dismisses the PurchaseDoneDialog it was built with; the
 * DialogInterface passed to onClick is ignored.
 */
package jp.telnevan.nyabel.android.dialog;

import android.content.DialogInterface;

class DismissOnClickListener implements DialogInterface.OnClickListener {

    final PurchaseDoneDialog dialog;

    DismissOnClickListener(PurchaseDoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
    }
}
