// Stands in for libGDX's scene2d InputListener: touchDown a(5 args), touchUp b, touchDragged a(4 args), in the listener actor's coordinates.
package com.badlogic.gdx.scenes.scene2d;

public class InputListener implements EventListener {
    public boolean handle(InputEvent event) {
        float[] p = event.listenerActor.stageToLocal(event.stageX, event.stageY);
        switch (event.type) {
            case touchDown:
                return a(event, p[0], p[1], event.pointer, event.button);
            case touchUp:
                b(event, p[0], p[1], event.pointer, event.button);
                return true;
            default:
                a(event, p[0], p[1], event.pointer);
                return true;
        }
    }

    /** touchDown: true asks for the touch's later drags and release. */
    public boolean a(InputEvent event, float x, float y, int pointer, int button) {
        return false;
    }

    /** touchUp */
    public void b(InputEvent event, float x, float y, int pointer, int button) {}

    /** touchDragged */
    public void a(InputEvent event, float x, float y, int pointer) {}
}
