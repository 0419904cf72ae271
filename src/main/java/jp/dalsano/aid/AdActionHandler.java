package jp.dalsano.aid;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

class AdActionHandler {
	/**
	 * A touch on a dialog shown without content: there is nothing to open, so the dialog is closed.
	 * Returns true once it is closed.
	 */
	static boolean handleAction(Activity activity, Dialog dialog, String mediaCode, String sessionKey) {
		if (AidConfig.logLevel > 0) {
			Log.v("aid", "no content to open for " + mediaCode + ", ucd:" + sessionKey);
		}
		dialog.dismiss();
		return true;
	}
}
