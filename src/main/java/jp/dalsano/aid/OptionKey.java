package jp.dalsano.aid;

/**
 * Options a content item carries as named text elements, e.g. &lt;text name="button"&gt;.
 */
enum OptionKey {
	BUTTON_TEXT("button");

	final String key;

	OptionKey(String key) {
		this.key = key;
	}
}
