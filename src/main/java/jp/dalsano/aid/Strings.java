/*
 * Maps fixed English button and status labels to Japanese when the default locale's language is
 * ja; any other locale, or a label with no entry, returns the text unchanged.
 */
package jp.dalsano.aid;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Labels are written in English; a Japanese locale gets them in Japanese.
 */
class Strings {
	private static final Map<String, String> japanese = new HashMap<String, String>();

	static {
		japanese.put("Cancel", "キャンセル");
		japanese.put("Quit App", "アプリを終了");
		japanese.put("Close", "閉じる");
		japanese.put("Check Now", "今すぐチェック");
		japanese.put("Connecting ...", "接続中 ...");
	}

	static String localize(String text) {
		String localized = null;
		if ("ja".equals(Locale.getDefault().getLanguage())) {
			localized = japanese.get(text);
		}
		return localized != null ? localized : text;
	}
}
