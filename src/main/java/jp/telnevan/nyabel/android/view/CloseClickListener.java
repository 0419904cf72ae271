package jp.telnevan.nyabel.android.view;

import android.app.Activity;
import android.view.View;

import jp.telnevan.nyabel.android.dialog.ExpDialogFragment;

class CloseClickListener implements View.OnClickListener {
    final SuccessChallengeView owner;

    CloseClickListener(SuccessChallengeView route) {
        owner = route;
    }

    @Override
    public void onClick(View v) {
        // GONE, so the view also stops taking layout space.
        owner.root.setVisibility(View.GONE);
        // The EXP just gained is spent in the shop: say so once the result is closed.
        ExpDialogFragment.newInstance().show(((Activity) owner.getContext()).getFragmentManager(), "exp");
    }

}
