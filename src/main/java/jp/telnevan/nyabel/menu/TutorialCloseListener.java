/*
 * Handles the close button's b callback. It sets the AdPrefs "show" flag for pageName(type) and
 * runs the DoneCallback. It then makes the icon ad visible for types other than SHOP and GOD,
 * plays the tap sound, and finally calls A_() on the panel.
 */
package jp.telnevan.nyabel.menu;

import jp.telnevan.nyabel.android.AdPrefs;
import jp.telnevan.nyabel.android.MainActivity;
import jp.telnevan.nyabel.common.SoundManager;

class TutorialCloseListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final TutorialPanel panel;
    private final TutorialType type;
    private final DoneCallback callback;
    private final MainActivity mainActivity;

    TutorialCloseListener(TutorialPanel tutorialPanel, TutorialType tutType, DoneCallback complete, MainActivity mainActivity) {
        super();
        panel = tutorialPanel;
        type = tutType;
        callback = complete;
        this.mainActivity = mainActivity;
    }

    @Override
    public void b(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        super.b(event, x, y);

        AdPrefs.setFlag("show", AdPrefs.pageName(type));
        callback.onDone();
        switch (type) {
            case SHOP:
            case GOD:
                break;
            default:
                // Reverses the setIconAdVisible(false) in TutorialPanel's constructor; for SHOP
                // and GOD the icon ad stays hidden.
                mainActivity.setIconAdVisible(true);
                break;
        }
        SoundManager.playTap();
        panel.A_();
    }
}
