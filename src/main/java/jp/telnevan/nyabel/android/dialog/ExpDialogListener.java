/*
 * OK handler for ExpDialogFragment that dismisses the fragment itself rather than the
 * DialogInterface it receives.
 */
package jp.telnevan.nyabel.android.dialog;

import android.content.DialogInterface;

class ExpDialogListener implements DialogInterface.OnClickListener {

	final ExpDialogFragment dialog;

	ExpDialogListener(ExpDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
	}
}
