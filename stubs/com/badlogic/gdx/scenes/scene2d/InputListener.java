// Stands in for libGDX's scene2d InputListener: touchDown, touchUp b, touchDragged, in the listener actor's coordinates.
package com.badlogic.gdx.scenes.scene2d;

public class InputListener implements EventListener {
    public boolean handle(InputEvent event) {
        float[] p = event.listenerActor.stageToLocal(event.stageX, event.stageY);
        switch (event.type) {
            case touchDown:
                return touchDown(event, p[0], p[1], event.pointer, event.button);
            case touchUp:
                b(event, p[0], p[1], event.pointer, event.button);
                return true;
            default:
                touchDragged(event, p[0], p[1], event.pointer);
                return true;
        }
    }

    /** touchDown: true asks for the touch's later drags and release. */
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return false;
    }

    /** touchUp */
    public void b(InputEvent event, float x, float y, int pointer, int button) {}

    public void touchDragged(InputEvent event, float x, float y, int pointer) {}
}
