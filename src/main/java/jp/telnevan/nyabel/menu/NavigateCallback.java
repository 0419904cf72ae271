/*
 * Deferred form of the failure report: once the FAILED tutorial closes, onDone sends the build
 * listener the same title, description and disaster resource that BuildFailClickListener would
 * otherwise send directly.
 */
package jp.telnevan.nyabel.menu;

import jp.telnevan.nyabel.android.ImagePaths;
import jp.telnevan.nyabel.common.data.EventData;
import jp.telnevan.nyabel.common.data.EventType2;

class NavigateCallback implements DoneCallback {
    final BuildFailClickListener listener;
    private final EventData info;
    private final EventType2 challenge;

    NavigateCallback(BuildFailClickListener buildFailClickListener, EventData info, EventType2 challenge) {
        listener = buildFailClickListener;
        this.info = info;
        this.challenge = challenge;
    }

    @Override
    public void onDone() {
        listener.panel.gameScreen
            .onChallengeBuilt(info.title, info.description, ImagePaths.resourceForDisaster(challenge));
    }
}
