/*
 * Non-cancelable alert announcing that the named item was bought: newInstance stores the name
 * under "title", onCreateDialog appends を購入しました to it, and the full-width ＯＫ button uses
 * DismissOnClickListener.
 */
package jp.telnevan.nyabel.android.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class PurchaseDoneDialog extends DialogFragment {

  public static PurchaseDoneDialog newInstance(String message) {
    PurchaseDoneDialog fragment = new PurchaseDoneDialog();
    Bundle args = new Bundle();
    args.putString("title", message);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setMessage(getArguments().getString("title") + "を購入しました");
    builder.setPositiveButton("ＯＫ", new DismissOnClickListener(this));
    builder.setCancelable(false);

    AlertDialog dialog = builder.create();

    return dialog;
  }
}
