/*
 * Turns one content entry into an AdContent. For image styles it fetches iconUrl and decodes the
 * body as an animated GIF or a still bitmap; PLAIN_TEXT content is built from the text extras
 * alone. Results go into a static cache keyed by content key, so a later loader with the same key
 * skips the download. StubLoader calls load when the content element closes, and ContentLoadTask
 * later calls getContent.
 */
package jp.dalsano.aid;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

class ContentLoader extends AsyncRequest {
	/**
	 * Shared by all loaders and guarded by synchronizing on the map; keys are contentKey with "X"
	 * appended.
	 */
	static final WeakHashMap contentCache;

	final int contentIdx;

	final String contentKey;

	final PopupType style;

	/**
	 * Starts empty; StubLoader fills it from path text.
	 */
	String iconUrl = "";

	/**
	 * Text values by their name attribute, copied into every AdContent this loader builds.
	 */
	Map extras = new HashMap(5);

	private AdContent cachedContent;

	static {
		contentCache = new WeakHashMap(15);
	}

	ContentLoader(int idx, String key, PopupType style) {
		this.contentIdx = idx;
		this.contentKey = key;
		this.style = style;
	}

	/**
	 * Image downloads may take up to 30 seconds.
	 */
	protected int getTimeoutMillis() {
		return 30000;
	}

	public String getExtra(String key) {
		return (String) this.extras.get(key);
	}

	String putExtra(String key, String value) {
		return (String) this.extras.put(key, value);
	}

	/**
	 * Returns one frame with delay 0, or null when the data is not a decodable bitmap.
	 */
	protected AdContent decodeImage(InputStream dataSource) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.outHeight = AidLoader.imageHeight;
		options.outWidth = AidLoader.imageWidth;

		Bitmap bitmap = BitmapFactory.decodeStream(dataSource, new Rect(0, 0, 0,
				0), options);

		if (bitmap == null) {
			return null;
		}
		AdContent adContent = new AdContent(this.style);
		adContent.addFrame(bitmap, 0);
		adContent.setExtras(this.extras);

		return adContent;
	}

	/**
	 * Copies the whole body into memory so the stream can be rewound and decoded a second time.
	 * GIF is first tried as an animation; if that fails, or the type is not GIF, the data is
	 * decoded as a still image. A reply without a Content-Type header yields null.
	 */
	protected AdContent parseImageResponse(HttpResponse response) throws IOException {
		Header[] headers = response.getHeaders("Content-Type");
		if ((headers != null) && (headers.length != 0)) {
			String ctype = headers[0].getValue();
			HttpEntity entity = response.getEntity();
			InputStream inputStream = new ByteArrayInputStream(EntityUtils.toByteArray(entity));
			AdContent result = null;

			if (ctype.startsWith("image/gif"))
				result = decodeAnimated(inputStream);
			if ((result == null) || (ctype.startsWith("image/png"))
					|| (ctype.startsWith("image/jpeg"))) {
				// Rewinds the byte stream to its start after a failed GIF attempt.
				inputStream.reset();
				result = decodeImage(inputStream);
			}
			return result;
		}
		return null;
	}

	protected Object parseResponse(HttpResponse response) throws IOException {
		return parseImageResponse(response);
	}

	/**
	 * Only a reader status of 0 yields content; each frame is added with its own delay.
	 */
	protected AdContent decodeAnimated(InputStream dataSource) {
		GifDecoder reader = new GifDecoder();
		reader.read(dataSource);

		if (reader.status == 0) {
			int size = reader.getFrameCount();
			AdContent adContent = new AdContent(this.style);
			for (int i = 0; i < size; ++i) {
				adContent.addFrame(reader.getFrame(i), reader.getDelay(i));
			}
			adContent.setExtras(this.extras);
			return adContent;
		}

		return null;
	}

	boolean isImageStyle() {
		return this.style != PopupType.PLAIN_TEXT;
	}

	/**
	 * A cache hit avoids the network. Otherwise only image styles with a non-empty iconUrl make a
	 * request, so text styles never fetch anything here.
	 */
	public void load() {
		AdContent content;
		synchronized (contentCache) {
			content = (AdContent) contentCache
					.get(new StringBuilder(String.valueOf(this.contentKey))
							.append("X").toString());
		}
		if (content != null) {
			this.cachedContent = content;
		} else if ((isImageStyle()) && (this.iconUrl != null)
				&& (this.iconUrl.length() != 0)) {
			super.load();
		}
	}

	/**
	 * For image styles, the result is the parsed reply, which is null if the request failed or
	 * never ran. Whatever is produced, null included, is written to the cache, and load reads a
	 * null entry as a miss.
	 */
	public AdContent getContent() {
		if (this.cachedContent != null) {
			return this.cachedContent;
		}

		if (isImageStyle()) {
			if (this.iconUrl == null) {
				return null;
			}
			this.cachedContent = ((AdContent) super.getContentObject());
		} else {
			AdContent content = new AdContent(this.style);
			content.setExtras(this.extras);
			this.cachedContent = content;
		}
		synchronized (contentCache) {
			contentCache.put(new StringBuilder(String.valueOf(this.contentKey))
					.append("X").toString(), this.cachedContent);
		}
		return this.cachedContent;
	}

	/**
	 * Absolute URLs are kept as they are; relative ones get the base prefix, so "img/a.png"
	 * becomes base + "img/a.png". An empty or null iconUrl gives null.
	 */
	public String getUrl() {
		if ((this.iconUrl != null) && (this.iconUrl.length() != 0)) {
			if ((this.iconUrl.startsWith("http://"))
					|| (this.iconUrl.startsWith("https://"))) {
				return this.iconUrl;
			}
			return new StringBuilder(String.valueOf(getBaseUrl()))
					.append(this.iconUrl).toString();
		}

		return null;
	}

	/**
	 * Routes AsyncRequest callers through the cached path of getContent.
	 */
	public Object getContentObject() {
		return getContent();
	}
}
