package jp.dalsano.aid;

/**
 * SDK-wide settings, read once when the classes that use them load.
 */
class AidConfig {
	/**
	 * Loader slots in use; above 0 the loaders refresh every 30 s, otherwise every 600 s.
	 */
	static int defaultSlots = 50;

	/**
	 * 0 quiet, above 0 info logs, above 1 also the show requests, above 2 also every tick and XML
	 * event.
	 */
	static int logLevel = 0;

	/**
	 * ARGB colour of the dialog border.
	 */
	static int themeColor = 0xff6db80d;
}
