/*
 * Alert dialog shown during fever that offers to share the current era's picture. The positive
 * button shares through FeverConfirmListener and the negative one closes without sharing.
 */
package jp.telnevan.nyabel.android.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;

import jp.telnevan.nyabel.R;
import jp.telnevan.nyabel.assets.Era;

public class FeverDialogFragment extends DialogFragment {

	/**
	 * The era is stored in the arguments as its ordinal so that it survives re-creation of the
	 * fragment.
	 */
	public static FeverDialogFragment newInstance(Era era) {
		FeverDialogFragment fragment = new FeverDialogFragment();

		Bundle args = new Bundle();
		args.putInt("civilization", era.ordinal());
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = this.getArguments();
		// Turns the stored ordinal back into an Era, which relies on Era.values() keeping the same
		// order.
		Era era = Era.values()[args.getInt("civilization")];

		AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());

		LayoutInflater inflater = this.getActivity().getLayoutInflater();

		builder.setView(inflater.inflate(R.layout.view_fever, null));
		builder.setPositiveButton("シェアする", new FeverConfirmListener(this, era));
		builder.setNegativeButton("シェアしない", new DismissClickListener(this));
		builder.setCancelable(false);

		return builder.create();
	}

}
