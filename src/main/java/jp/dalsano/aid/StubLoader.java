/*
 * Fetches the content list from mbget.cgi for one index and turns the XML reply into a
 * ContentLoader. parseContent walks the pull-parser events and keeps a stack of open tag names. A
 * content tag creates a loader from its idx and key attributes, imgbase sets the prefix for
 * relative image paths, path text builds iconUrl and text elements fill named extras. When a
 * content element closes, its loader's load runs at once; the first such loader is returned. With
 * no content element, a placeholder with key "0" for the requested index is returned.
 */
package jp.dalsano.aid;

import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class StubLoader extends AsyncRequest {
	private final int contentIdx;

	private final PopupType style;

	private String mediaCode;

	protected StubLoader(int idx, String mediaCode, PopupType style) {
		this.contentIdx = idx;
		this.mediaCode = mediaCode;
		this.style = style;
	}

	/**
	 * Returns the value of the first attribute with this name, or null if there is none.
	 */
	private static String getAttribute(XmlPullParser parser, String Name) {
		String result = null;
		int size = parser.getAttributeCount();
		for (int i = 0; i < size; ++i)
			if (Name.equals(parser.getAttributeName(i))) {
				result = parser.getAttributeValue(i);
				break;
			}
		return result;
	}

	private ContentLoader parseContent(XmlPullParser parser)
			throws IOException, XmlPullParserException {
		ContentLoader loader = null;
		// Stack of open element names indexed by depth; depth is -1 before the root opens.
		String[] TagName = new String[8];
		int depth = -1;
		int eventType = parser.getEventType();
		String nameAttribute = null;
		ContentLoader adLoaderResult = null;
		String imgbaseURL = null;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (AidConfig.logLevel > 2) {
				Log.v("aid", "xml eventType:" + eventType);
			}
			switch (eventType) {
			case XmlPullParser.START_TAG:
				++depth;
				TagName[depth] = parser.getName();
				if (TagName[depth].equals("content")) {
					// Only one content element is built at a time; a content tag nested inside
					// another is ignored.
					if (adLoaderResult == null) {
						int idx = Integer.parseInt(getAttribute(parser, "idx"));
						String key = getAttribute(parser, "key");
						adLoaderResult = new ContentLoader(idx, key, this.style);
						if (AidConfig.logLevel > 0) {
							Log.v("aid", " new content key:"
									+ adLoaderResult.contentKey + ",idx:"
									+ adLoaderResult.contentIdx);
						}

					}
				} else if (TagName[depth].equals("imgbase")) {
					imgbaseURL = getAttribute(parser, "href");
				} else if ((TagName[depth].equals("path"))
						|| (TagName[depth].equals("text"))) {
					nameAttribute = getAttribute(parser, "name");
				}
				break;
			case XmlPullParser.TEXT:
				// Text outside the root element is skipped.
				if (depth >= 0) {
					if (TagName[depth].equals("path")) {
						String text = parser.getText();
						if ((text.startsWith("http://"))
								|| (text.startsWith("https://"))) {
							adLoaderResult.iconUrl = new StringBuilder(String
									.valueOf(adLoaderResult.iconUrl)).append(text)
									.toString();
						} else {
							adLoaderResult.iconUrl = new StringBuilder(String
									.valueOf(imgbaseURL)).append(text)
									.toString();
						}
						if (AidConfig.logLevel > 0) {
							Log.v("aid", "iconURL:"
									+ adLoaderResult.iconUrl);
						}
					} else if (TagName[depth].equals("text")) {
						// Extras are keyed by the name attribute, or by "" if it is missing.
						// Repeated text events, or elements with the same name, are concatenated:
						// "Hi" then "!" give "Hi!".
						String key = "";
						if (nameAttribute != null) {
							key = nameAttribute;
						}
						String oldValue = adLoaderResult.getExtra(key);
						String newValue = oldValue != null ? new StringBuilder(
								String.valueOf(oldValue)).append(
								parser.getText()).toString() : parser.getText();
						adLoaderResult.putExtra(key, newValue);
					}
				}
				break;
			case XmlPullParser.END_TAG:
				if (TagName[depth].equals("content")) {
					if (adLoaderResult != null) {
						// Runs the image download now, inside refresh on the scheduler thread,
						// before the task for this loader is queued.
						adLoaderResult.load();
						if (loader == null) {
							loader = adLoaderResult;
						}
						adLoaderResult = null;
					}
				}
				// Pops the element that just closed.
				TagName[(depth--)] = null;
			}

			eventType = parser.next();
		}

		// The placeholder has no iconUrl, so it never fetches, and for PLAIN_TEXT it builds
		// content with no extras.
		if (loader == null) {
			loader = new ContentLoader(this.contentIdx, "0", this.style);
		}

		return loader;
	}

	/**
	 * Any parse error is logged and gives null, which refresh treats as a failed load.
	 */
	protected ContentLoader parseStream(InputStream in) {
		XmlPullParser parser = Xml.newPullParser();
		ContentLoader result = null;
		try {
			parser.setInput(in, "UTF-8");
			result = parseContent(parser);
		} catch (Exception e) {
			AidLoader.logException(e);
		}
		return result;
	}

	protected Object parseInput(InputStream in) {
		return parseStream(in);
	}

	/**
	 * PLAIN_TEXT requests add a fixed size, e.g. base + mediaCode + "/mbget.cgi?ucd=" + key +
	 * "&idx=53&size=310x310"; other styles omit it.
	 */
	public String getUrl() {
		String url;
		if (style == PopupType.PLAIN_TEXT) {
			url = new StringBuilder(String.valueOf(getBaseUrl()))
					.append(mediaCode).append("/mbget.cgi?ucd=")
					.append(AidLoader._sessionKey).append("&idx=")
					.append(contentIdx).append("&size=310x310").toString();
		} else {
			url = new StringBuilder(String.valueOf(getBaseUrl()))
					.append(mediaCode).append("/mbget.cgi?ucd=")
					.append(AidLoader._sessionKey).append("&idx=")
					.append(contentIdx).toString();
		}
		return url;
	}
}
