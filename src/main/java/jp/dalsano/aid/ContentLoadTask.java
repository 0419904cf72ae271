/*
 * Scheduler task that takes the stub's content, drops its own future entry and returns the result
 * with the stub's index to AidLoader.
 */
package jp.dalsano.aid;

class ContentLoadTask implements Runnable {
	final AidLoader loader;

	private final ContentLoader stub;

	ContentLoadTask(AidLoader loader, ContentLoader stub) {
		this.loader = loader;
		this.stub = stub;
	}

	public void run() {
		AdContent adContent = stub.getContent();
		this.loader.removeFuture(this);
		this.loader.onContentLoaded(this.stub.contentIdx, adContent);
	}
}
