/*
 * Listener on GodEventScreen's skip label. touchDown returns DragListener's own answer unchanged.
 * The b override calls notifyEventActors, which finishes every child named "event", and then plays
 * the tap sound.
 */
package jp.telnevan.nyabel.menu;

import jp.telnevan.nyabel.common.SoundManager;

class SkipClickListener extends com.badlogic.gdx.scenes.scene2d.utils.DragListener {

    final GodEventScreen screen;

    SkipClickListener(GodEventScreen dlg) {
        super();
        screen = dlg;
    }

    @Override
    public boolean touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void b(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
        super.b(event, x, y, pointer, button);
        screen.notifyEventActors();
        SoundManager.playTap();
    }
}
