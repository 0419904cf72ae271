package jp.dalsano.aid;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One loaded ad: its style, its image frames with their delays in ms (none for plain text), and
 * the texts of the content XML by name; the unnamed text is stored under "".
 */
public class AdContent {
	private final PopupType style;

	final List<Bitmap> frames = new ArrayList<Bitmap>();

	final List<Integer> delays = new ArrayList<Integer>();

	Map extras = new HashMap();

	AdContent(PopupType style) {
		this.style = style;
	}

	/**
	 * Adds one frame; a still image is a single frame with delay 0.
	 */
	void addFrame(Bitmap frame, int delayMs) {
		frames.add(frame);
		delays.add(delayMs);
	}

	void setExtras(Map extras) {
		this.extras = extras;
	}

	PopupType getStyle() {
		return style;
	}

	String getOption(OptionKey key) {
		return (String) extras.get(key.key);
	}

	@Override
	public String toString() {
		return "AdContent{style:" + style + ", frames:" + frames.size() + ", extras:" + extras + "}";
	}
}
