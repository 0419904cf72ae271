/*
 * Fetches a session from the base URL plus "getsess/g". readBody decodes the bytes of a single
 * read of up to 200 as a string, or returns null after a logged IOException. The stream is closed
 * in either case.
 */
package jp.dalsano.aid;

import java.io.IOException;
import java.io.InputStream;

class SessionRequest extends AsyncRequest {
	protected String readString(InputStream content) {
		String s = null;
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
		return new StringBuilder(String.valueOf(getBaseUrl())).append("getsess/g").toString();
	}
}
