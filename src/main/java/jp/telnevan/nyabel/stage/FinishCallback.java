/*
 * Callback with one no-argument method; ThunderEffect keeps one passed to its constructor.
 */
package jp.telnevan.nyabel.stage;

public interface FinishCallback
{
  void onFinish();
}
