/*
 * Non-cancelable prompt built on the view_review layout with three buttons: write a review, later
 * and never show again. Each listener is built with this fragment so it can dismiss the dialog or
 * reach the activity.
 */
package jp.telnevan.nyabel.android.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import jp.telnevan.nyabel.R;

public class ReviewDialog extends DialogFragment {

  public static ReviewDialog newInstance() {
    return new ReviewDialog();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setView(getActivity().getLayoutInflater().inflate(R.layout.view_review, null));
    builder.setPositiveButton("レビューを書く", new ReviewWriteClickListener(this));
    builder.setNegativeButton("あとで書く", new ReviewLaterClickListener(this));
    builder.setNeutralButton("今後表示しない", new ReviewNeverClickListener(this));
    builder.setCancelable(false);

    AlertDialog dialog = builder.create();

    return dialog;
  }
}
