package jp.dalsano.aid;

/**
 * Each run only asks the loader to refresh; the loader itself decides whether the interval has
 * passed.
 */
class RefreshTask implements Runnable {
	final AidLoader loader;

	private final AidLoader loaderRef;

	RefreshTask(AidLoader loader, AidLoader loaderRef) {
		this.loader = loader;
		this.loaderRef = loaderRef;
	}

	public void run() {
		this.loaderRef.refresh();
	}
}
