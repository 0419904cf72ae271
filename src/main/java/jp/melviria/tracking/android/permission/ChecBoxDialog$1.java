package jp.melviria.tracking.android.permission;

import android.widget.CompoundButton;

class ChecBoxDialog$1 implements CompoundButton.OnCheckedChangeListener {
	final ChecBoxDialog dialog;
	
	ChecBoxDialog$1(ChecBoxDialog dialog) {
		super();
		this.dialog = dialog;
	}
	
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Only the latest state is kept. It is read when the positive button is clicked.
		this.dialog.denySelected = isChecked;
	}
}
