/*
 * Runs on the handler's thread after a successful fetch and hands the parsed AdModel list to the
 * listener.
 */
package jp.telnevan.nyabel.common;

import java.util.List;

class AdLoadedTask implements Runnable {
  final AdFetchTask task;
  private final AdListener listener;
  private final List ads;

  AdLoadedTask(AdFetchTask task, AdListener listener, List ads) {
    this.task = task;
    this.listener = listener;
    this.ads = ads;
  }

  @Override
  public void run() {
    listener.onLoaded(ads);
  }
}
