/*
 * TimerTask calling ChallengeDialog.refresh on the Timer's own thread, scheduled every second by
 * the dialog.
 */
package jp.telnevan.nyabel.android.dialog;

import java.util.TimerTask;

class ChallengeRefreshTask extends TimerTask {

  final ChallengeDialog dialog;

  ChallengeRefreshTask(ChallengeDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void run() {
    dialog.refresh();
  }

}
