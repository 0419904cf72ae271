/*
 * A fragment dialog that asks whether to stop the challenge. Its yes button goes to
 * ChallengeConfirmClickListener and its no button to CancelDismissClickListener, and each listener
 * is given this fragment.
 */
package jp.telnevan.nyabel.android.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Asks whether to stop the challenge; yes closes this and the challenge screen.
 */
public class ChallengeConfirmDialog extends DialogFragment {

  public static ChallengeConfirmDialog newInstance() {
    // No arguments bundle is set, so a recreated fragment needs nothing restored.
    return new ChallengeConfirmDialog();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setMessage("ちゃれんじをやめますか？");
    builder.setPositiveButton("はい", new ChallengeConfirmClickListener(this));
    builder.setNegativeButton("いいえ", new CancelDismissClickListener(this));
    builder.setCancelable(false);
    return builder.create();
  }
}
