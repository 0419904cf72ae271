/*
 * Starts a challenge when OK is tapped in ChallengeDialog: plays the tap sound, spends one try and
 * stamps the current time through NyabelDatabase, shows a ChallengeFragment tagged "do_challenge",
 * schedules an alarm, and closes the dialog last.
 */
package jp.telnevan.nyabel.android.dialog;

import android.view.View;

import jp.telnevan.nyabel.android.notification.AlarmScheduler;
import jp.telnevan.nyabel.common.NyabelDatabase;
import jp.telnevan.nyabel.common.SoundManager;
import jp.telnevan.nyabel.common.data.StageProgress;

class ChallengeOkClickListener implements View.OnClickListener {

  final ChallengeDialog dialog;

  ChallengeOkClickListener(ChallengeDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    SoundManager.playTap();
    StageProgress player = NyabelDatabase.getPlayer();

    NyabelDatabase.updatePlayer(-1, -1.0F, System.currentTimeMillis(), player.challengeCount - 1, -1, -1L, -1L);

    ChallengeFragment screen = new ChallengeFragment();
    screen.show(dialog.getFragmentManager(), "do_challenge");

    AlarmScheduler.scheduleAlarm(3000, 3 - (player.challengeCount - 1));

    dialog.dismiss();
  }

}
