/*
 * Callback interface through which AidLoader reports, with itself and a content index, that a
 * landing URL is about to open or that a click resolved to no URL.
 */
package jp.dalsano.aid;

interface AidListener {
	void onContentLoaded(AidLoader loader, int idx);

	void onContentClicked(AidLoader loader, int idx);
}
