/*
 * Runs on the loader's handler thread. It dismisses and forgets the showing dialog, then launches
 * the URL as an intent; any exception is logged and not rethrown.
 */
package jp.dalsano.aid;

import android.util.Log;

class OpenUrlTask implements Runnable {
	final AidLoader loader;

	private final String url;

	OpenUrlTask(AidLoader loader, String url) {
		this.loader = loader;
		this.url = url;
	}

	public void run() {
		if (AidConfig.logLevel > 0) {
			Log.v("aid", "now open url: " + this.url);
		}

		try {
			if ((this.loader.currentDialog != null)
					&& (this.loader.currentDialog.isShowing())) {
				this.loader.currentDialog.dismiss();
				this.loader.currentDialog = null;
			}

			this.loader.launchIntentUrl(this.url);
		} catch (Exception e) {
			AidLoader.logException(e);
		}
	}
}
