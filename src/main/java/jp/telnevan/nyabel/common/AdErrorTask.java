/*
 * Runs on the handler's thread after an ad fetch fails and gives the listener the exception's text
 * behind an "AdAPI Error : " prefix.
 */
package jp.telnevan.nyabel.common;

class AdErrorTask implements Runnable {
  final AdFetchTask task;
  private final Exception error;
  private final AdListener listener;

  AdErrorTask(AdFetchTask task, Exception error, AdListener listener) {
    this.task = task;
    this.error = error;
    this.listener = listener;
  }

  @Override
  public void run() {
    listener.onError("AdAPI Error : " + error.toString());
  }
}
