/*
 * Shows the view_exp layout in a non-cancelable alert dialog with a single OK button, which
 * ExpDialogListener wires to dismiss the fragment.
 */
package jp.telnevan.nyabel.android.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;

import jp.telnevan.nyabel.R;

public class ExpDialogFragment extends DialogFragment {

	/**
	 * The argument bundle stays empty and nothing reads it later.
	 */
	public static ExpDialogFragment newInstance() {
		ExpDialogFragment fragment = new ExpDialogFragment();

		Bundle args = new Bundle();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());

		LayoutInflater inflater = this.getActivity().getLayoutInflater();

		builder.setView(inflater.inflate(R.layout.view_exp, null));
		builder.setPositiveButton("OK", new ExpDialogListener(this));
		// The back key and outside taps do not close it, so OK is the only way out.
		builder.setCancelable(false);

		return builder.create();
	}
}
