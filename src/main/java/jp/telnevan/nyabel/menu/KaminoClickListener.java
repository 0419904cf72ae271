/*
 * Listener held by a KaminoPanel: after DragListener's own handling, its b override calls
 * panel.setFinished(false) and then plays the tap sound.
 */
package jp.telnevan.nyabel.menu;

import jp.telnevan.nyabel.common.SoundManager;

class KaminoClickListener extends com.badlogic.gdx.scenes.scene2d.utils.DragListener {

    final KaminoPanel panel;

    KaminoClickListener(KaminoPanel dlg) {
        super();
        panel = dlg;
    }

    @Override
    public void b(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
        super.b(event, x, y, pointer, button);
        panel.setFinished(false);
        SoundManager.playTap();
    }
}
