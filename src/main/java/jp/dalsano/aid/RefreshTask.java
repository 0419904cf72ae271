/*
 * Runnable that startLoading schedules to call refresh on each tick.
 */
package jp.dalsano.aid;

class RefreshTask implements Runnable {
	final AidLoader loader;

	RefreshTask(AidLoader loader) {
		this.loader = loader;
	}

	public void run() {
		this.loader.refresh();
	}
}
