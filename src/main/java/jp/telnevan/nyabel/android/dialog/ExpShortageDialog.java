/*
 * Non-cancelable alert telling the player EXP is short, with one OK button whose
 * ExpShortageClickListener dismisses the fragment; newInstance takes no arguments, so the dialog
 * carries no state.
 */
package jp.telnevan.nyabel.android.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class ExpShortageDialog extends DialogFragment {

  public static ExpShortageDialog newInstance() {
    return new ExpShortageDialog();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setMessage("EXPが不足しています");
    builder.setPositiveButton("OK", new ExpShortageClickListener(this));
    builder.setCancelable(false);

    AlertDialog dialog = builder.create();

    return dialog;
  }
}
