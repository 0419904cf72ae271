/*
 * Non-cancelable alert showing the view_thanks layout with a single OK button, whose
 * ThanksClickListener dismisses the fragment; newInstance takes no arguments, so nothing is kept
 * in a bundle.
 */
package jp.telnevan.nyabel.android.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;

import jp.telnevan.nyabel.R;

public class ThanksDialog extends DialogFragment {

  public static ThanksDialog newInstance() {
    return new ThanksDialog();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    View view = getActivity().getLayoutInflater().inflate(R.layout.view_thanks, null);
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setView(view);
    builder.setPositiveButton("OK", new ThanksClickListener(this));
    builder.setCancelable(false);

    AlertDialog dialog = builder.create();

    return dialog;
  }
}
