/*
 * Updates ChallengeDialog's countdown views on the UI thread. At three or more tries the
 * refresh-time row turns invisible; otherwise it shows SessionTimer's remaining text. The tries
 * label always shows the count followed by 回.
 */
package jp.telnevan.nyabel.android.dialog;

import android.view.View;

import jp.telnevan.nyabel.common.NyabelDatabase;
import jp.telnevan.nyabel.common.SessionTimer;

class ChallengeUpdateRunnable implements Runnable {

  final ChallengeDialog dialog;

  ChallengeUpdateRunnable(ChallengeDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void run() {
    String timeText = SessionTimer.getRemainingText();

    // チャレンジ回数
    if (NyabelDatabase.player.challengeCount >= 3) {
      dialog.refreshTimeGroup.setVisibility(View.INVISIBLE);
    } else {
      dialog.refreshTimeGroup.setVisibility(View.VISIBLE);
      dialog.refreshTimeText.setText(timeText);
    }
    dialog.remainingText.setText(NyabelDatabase.player.challengeCount + "回");

  }

}
