/*
 * Click state for one dialog: the index of the content shown (negative means none) and, once a
 * click has resolved it, the landing URL.
 */
package jp.dalsano.aid;

class DialogInfo {
	public String url;

	int contentIdx;

	public boolean isInvalid() {
		return this.contentIdx < 0;
	}

	public String toString() {
		return new StringBuilder(String.valueOf(super.toString()))
				.append("{_contentIdx:").append(this.contentIdx)
				.append(", _lpURL:").append(this.url).append("}").toString();
	}
}
