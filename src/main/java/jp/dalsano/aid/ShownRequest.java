/*
 * Reports a shown popup to the server. The URL carries the media code, the popup index and the
 * session key, and readBody returns the reply as a string.
 */
package jp.dalsano.aid;

import java.io.IOException;
import java.io.InputStream;

class ShownRequest extends AsyncRequest {

	private final int index;
	private final String mediaCode;

	ShownRequest(String mediaCode, int index) {
		this.index = index;
		this.mediaCode = mediaCode;
	}

	protected String readString(InputStream content) {
		String s = null;
		// Only the bytes of one read, at most 200, are decoded with the platform default charset.
		// An IOException is logged and gives null, and the finally block closes the stream either
		// way.
		byte[] buffer = new byte[200];
		try {
			int size;
			size = content.read(buffer);
			s = new String(buffer, 0, size);
		} catch (IOException e) {
			AidLoader.logException(e);
		} finally {
			try {
				content.close();
			} catch (IOException e) {
			}
		}
		return s;
	}

	@Override
	protected Object readBody(InputStream content) {
		return readString(content);
	}

	@Override
	public String getUrl() {
		// Gives base + mediaCode + "/mbshown.cgi?idx=<index>&ucd=<sessionKey>", with the session key
		// read when the URL is built.
		return new StringBuilder(String.valueOf(getBaseUrl())).append(mediaCode).append("/mbshown.cgi").append("?idx=").append(index).append("&ucd=")
				.append(AidLoader._sessionKey).toString();
	}
}
