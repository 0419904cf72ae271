package jp.dalsano.aid;

/**
 * Defines how to display popups on Android.
 */
public enum PopupType {
	POPUP_IMAGE,

	PLAIN_TEXT;
}
