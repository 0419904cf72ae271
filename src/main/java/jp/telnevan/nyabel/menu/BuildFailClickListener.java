/*
 * Responds to the overridden b input callback on the failed-build panel. When
 * AdPrefs.getFlag("show", "failed") is true, it creates a FAILED TutorialPanel, passes it to the
 * panel's parent, and leaves the report to a NavigateCallback that runs once that tutorial closes.
 * Otherwise it sends the challenge title, description and disaster resource straight to the
 * panel's gameScreen.
 */
package jp.telnevan.nyabel.menu;

import jp.telnevan.nyabel.android.AdPrefs;
import jp.telnevan.nyabel.android.ImagePaths;
import jp.telnevan.nyabel.common.data.EventData;
import jp.telnevan.nyabel.common.data.EventType2;

class BuildFailClickListener extends com.badlogic.gdx.scenes.scene2d.utils.DragListener {
	/**
	 * Package-private because NavigateCallback reaches gameScreen through this field.
	 */
	final BuildFailPanel panel;
	private final EventData info;
	private final EventType2 challenge;

    BuildFailClickListener(BuildFailPanel buildFailPanel, EventData info, EventType2 challenge) {
        super();
        panel = buildFailPanel;
        this.info = info;
        this.challenge = challenge;
    }

    @Override
    public void b(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
        super.b(event, x, y, pointer, button);

        if (AdPrefs.getFlag("show", "failed")) {
            // panel.getStage() must be a shop.MainScreen for the activity lookup.
            TutorialPanel tutorialPanel = new TutorialPanel(TutorialType.FAILED, ((jp.telnevan.nyabel.shop.MainScreen) panel.getStage()).navigator.activity, new NavigateCallback(this, info, challenge));

            // Beside the panel, not in it: a tap on the tutorial would also reach this listener.
            panel.getParent().b(tutorialPanel);
        } else {
            // Same call as NavigateCallback.onDone, so both routes report identical values.
            panel.gameScreen
                    .onChallengeBuilt(info.title, info.description, ImagePaths.resourceForDisaster(challenge));
        }
    }
};
