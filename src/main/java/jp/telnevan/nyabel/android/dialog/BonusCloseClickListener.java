/*
 * On a tap of the bonus dialog's close button, dismisses it, plays the tap sound, dismisses the
 * ResultDialogFragment shown under the tag "failed" if there is one, and then has the hosting
 * MainActivity reset its prologue.
 */
package jp.telnevan.nyabel.android.dialog;

import android.app.Fragment;
import android.view.View;

import jp.telnevan.nyabel.android.MainActivity;
import jp.telnevan.nyabel.common.SoundManager;

class BonusCloseClickListener implements View.OnClickListener {

  final BonusDialog dialog;

  BonusCloseClickListener(BonusDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    SoundManager.playTap();

    Fragment fragment = dialog.getFragmentManager().findFragmentByTag("failed");
    if (fragment != null) {
      ((ResultDialogFragment) fragment).dismiss();
    }
    MainActivity parent = (MainActivity) dialog.getActivity();
    parent.resetPrologue();
  }

}
