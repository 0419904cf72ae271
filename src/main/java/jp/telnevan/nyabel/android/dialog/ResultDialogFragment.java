/*
 * Shows the end-of-run result: a cause title, the final length taken from GameConfig.scale, and a
 * message and image passed in through the arguments. The cancel button opens the bonus dialog
 * through BonusDialogListener. The share button hands the same image id, title and message to
 * ShareListener.
 */
package jp.telnevan.nyabel.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

import jp.telnevan.nyabel.R;
import jp.telnevan.nyabel.android.widget.DefaultScaleImageView;
import jp.telnevan.nyabel.common.GameConfig;

public class ResultDialogFragment extends StyledDialogFragment {

	/**
	 * The values travel in the argument bundle under "title", "description" and "resource_id", so
	 * onCreateView can rebuild the dialog after re-creation.
	 */
	public static ResultDialogFragment newInstance(String cause, String message, int imageId) {
		ResultDialogFragment fragment = new ResultDialogFragment();

		Bundle args = new Bundle();
		args.putString("title", cause);
		args.putString("description", message);
		args.putInt("resource_id", imageId);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = this.getArguments();
		String title = args.getString("title");
		String message = args.getString("description");
		int resourceId = args.getInt("resource_id");

		View view = inflater.inflate(R.layout.dialog_failed_result, null);

		TextView cause = (TextView) view.findViewById(R.id.failure_cause);
		cause.setText(title);
		this.applyFont(cause);

		TextView ok = (TextView) view.findViewById(R.id.finaly_result);
		this.applyFont(ok);

		TextView length = (TextView) view.findViewById(R.id.result_length);
		// Reads the shared GameConfig.scale when the view is created and formats it to one
		// decimal, so 12.34 becomes "12.3ｍ".
		length.setText(String.format(Locale.JAPANESE, "%.1fｍ", GameConfig.scale));
		this.applyFont(length);

		TextView description = (TextView) view.findViewById(R.id.description);
		description.setText(message);
		this.applyFont(description);

		DefaultScaleImageView image = (DefaultScaleImageView) view.findViewById(R.id.image);
		image.setImageResource(resourceId);

		Button cancelButton = (Button) view.findViewById(R.id.cancel_button);
		// The cancel_button opens the bonus dialog and does not dismiss this one.
		cancelButton.setOnClickListener(new BonusDialogListener(this));

		view.findViewById(R.id.share_button).setOnClickListener(new ShareListener(this, resourceId, title, message));

		return view;
	}

}
