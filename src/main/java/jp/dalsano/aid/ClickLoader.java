/*
 * Resolves a click on the scheduler thread. It requests click.cgi for the content index with
 * redirects disabled and takes the Location header of the reply as the landing URL. If a URL is
 * found, it goes to openInterstitialUrl; otherwise notifyClicked reports the click.
 */
package jp.dalsano.aid;

import android.util.Log;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;

class ClickLoader extends AsyncRequest implements Runnable {
	AidLoader loader;

	int contentIdx;

	/**
	 * Turning redirects off keeps the redirect reply itself, so its Location header can be read.
	 */
	protected boolean allowRedirect() {
		return false;
	}

	protected String getRedirectLocation(HttpResponse response) {
		Header[] locHeaders = response.getHeaders("Location");
		if ((locHeaders == null) || (locHeaders.length == 0)) {
			return null;
		}
		return locHeaders[0].getValue();
	}

	/**
	 * Only 301 and 302 count as redirects.
	 */
	protected boolean isRedirectStatus(StatusLine statusLine) {
		int statusCode = statusLine.getStatusCode();
		return (statusCode == 301) || (statusCode == 302);
	}

	protected Object parseResponse(HttpResponse response) {
		return getRedirectLocation(response);
	}

	/**
	 * Example: base + mediaCode + "/click.cgi?idx=53&ucd=" + session key.
	 */
	public String getUrl() {
		return new StringBuilder(String.valueOf(getBaseUrl()))
				.append(this.loader.mediaCode).append("/click.cgi?idx=")
				.append(this.contentIdx).append("&ucd=")
				.append(AidLoader._sessionKey).toString();
	}

	public void run() {
		// Removing itself first keeps stopLoading from cancelling a task that is already running.
		this.loader.removeFuture(this);
		if (AidConfig.logLevel > 0) {
			Log.v("aid", "start clickent(" + getUrl() + ")");
		}
		load();
		String lpURL = (String) getContentObject();
		if (AidConfig.logLevel > 0) {
			Log.v("aid", "clickent(" + getUrl() + ") \n lpURL: "
					+ lpURL);
		}
		if (lpURL != null)
			this.loader.openInterstitialUrl(lpURL, this.contentIdx);
		else
			this.loader.notifyClicked(this.contentIdx);
	}
}
