package jp.dalsano.aid;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the loaders' shared worker thread, a daemon so it never keeps the process alive.
 */
class ThreadFactoryImpl implements ThreadFactory {
	public Thread newThread(Runnable runnable) {
		Thread thread = new Thread(runnable, "aid-worker");
		thread.setDaemon(true);
		return thread;
	}
}
