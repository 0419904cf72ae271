package jp.telnevan.nyabel.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Timer;

import jp.telnevan.nyabel.R;
import jp.telnevan.nyabel.common.NyabelDatabase;
import jp.telnevan.nyabel.common.SessionTimer;

public class ChallengeDialog extends StyledDialogFragment {

  View okButtonGroup;

  View refreshTimeGroup;

  TextView remainingText;

  TextView refreshTimeText;

  private View contentView;

  /**
   * Read from the player's start time when the fragment is constructed, not when its view is
   * created.
   */
  private long lastRefreshTime = NyabelDatabase.player.lastChallengeTime;

  private Timer refreshTimer;

  /**
   * Called every second from the Timer thread. On expiry, the UI thread clamps a level above 3
   * to 3 and shows the OK button group only while a try is left; the reference time restarts at
   * now once there is one, so a try that the game gives back later still shows OK.
   */
  final void refresh() {
    long currentTime = System.currentTimeMillis();
    Activity activity = getActivity();
    if (SessionTimer.isExpired(lastRefreshTime, currentTime)) {
      if (NyabelDatabase.player.challengeCount > 0) {
        // タイムリセット
        lastRefreshTime = currentTime;
      }

      // The level and the views change on the UI thread only.
      okButtonGroup.post(new Runnable() {
        @Override
        public void run() {
          if (NyabelDatabase.player.challengeCount > 3) {
            NyabelDatabase.player.challengeCount = 3;
          }
          okButtonGroup.setVisibility(NyabelDatabase.player.challengeCount > 0 ? View.VISIBLE : View.GONE);
        }
      });
    }

    // Text updates go through the UI thread, and are skipped once the fragment is detached.
    if (activity != null) {
      activity.runOnUiThread(new ChallengeUpdateRunnable(this));
    }
  }

  /**
   * The countdown stops when the dialog goes.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    refreshTimer.cancel();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return super.onCreateDialog(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    contentView = inflater.inflate(R.layout.dialog_challenge, null);

    applyFont((TextView) contentView.findViewById(R.id.title));
    applyFont((TextView) contentView.findViewById(R.id.description));
    applyFont((TextView) contentView.findViewById(R.id.remaining));
    applyFont((TextView) contentView.findViewById(R.id.remaining_number));
    applyFont((TextView) contentView.findViewById(R.id.reflash));
    applyFont((TextView) contentView.findViewById(R.id.reflesh_time));

    contentView.findViewById(R.id.cancel_button).setOnClickListener(new ChallengeCancelClickListener(this));
    contentView.findViewById(R.id.ok_button).setOnClickListener(new ChallengeOkClickListener(this));

    refreshTimeText = (TextView) contentView.findViewById(R.id.reflesh_time);
    remainingText = (TextView) contentView.findViewById(R.id.remaining_number);
    refreshTimeGroup = contentView.findViewById(R.id.reflesh_time_group);
    okButtonGroup = contentView.findViewById(R.id.ok_button_group);

    // OK is offered only while the level is above 0.
    if (NyabelDatabase.player.challengeCount > 0) {
      okButtonGroup.setVisibility(View.VISIBLE);
    } else {
      okButtonGroup.setVisibility(View.GONE);
    }

    refreshTimer = new Timer();
    ChallengeRefreshTask refreshTask = new ChallengeRefreshTask(this);
    // First refresh runs immediately, then every 1000 ms.
    refreshTimer.schedule(refreshTask, 0L, 1000L);

    return contentView;
  }

}
