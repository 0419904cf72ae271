package jp.telnevan.nyabel.android.view;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final SuccessChallengeView owner;

    CloseClickListener(SuccessChallengeView route) {
        owner = route;
    }

    @Override
    public void onClick(View v) {
        // GONE, so the view also stops taking layout space.
        owner.root.setVisibility(View.GONE);
    }

}
