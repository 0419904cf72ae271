package jp.dalsano.aid;

/**
 * On-demand display or on-exit display.
 */
public enum ShowTiming {
	/**
	 * Shown as the app exits, as opposed to on request.
	 */
	ON_EXIT,

	ON_DEMAND;
}
