// Stands in for libGDX's scene2d Stage: a root group in a viewport; takes touches, hits, fires and keeps touch focus.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.utils.Array;

public class Stage implements com.badlogic.gdx.Gdx.InputProcessor, com.badlogic.gdx.utils.Disposable {
    private final com.badlogic.gdx.utils.viewport.Viewport viewport;
    private final Group root = new Group();
    private final com.badlogic.gdx.graphics.g2d.SpriteBatch batch = new com.badlogic.gdx.graphics.g2d.SpriteBatch();
    private final Array<TouchFocus> touchFocuses = new Array<>();

    public Stage(com.badlogic.gdx.utils.viewport.Viewport viewport) {
        this.viewport = viewport;
        root.joinStage(this);
        viewport.update(com.badlogic.gdx.Gdx.graphics.getWidth(), com.badlogic.gdx.Gdx.graphics.getHeight(), true);
    }

    /**
     * Only the root is drawn, whereas libGDX's Stage.draw also updates the viewport's camera, sets
     * the batch's projection matrix and wraps the drawing in batch begin and end.
     */
    public void draw() {
        if (root.visible) root.a(batch, 1);
    }

    /** act, with the delta capped at 1/30 s */
    public void act() {
        root.a(Math.min(com.badlogic.gdx.Gdx.graphics.getDeltaTime(), 1 / 30f));
    }

    public void addActor(Actor actor) { root.b(actor); }

    /** clear: the root loses its children, actions and listeners */
    public void clear() {
        // Touch focuses are dropped silently here, whereas libGDX's Stage.clear first unfocuses
        // everything, sending each focused listener a cancelling touch up.
        touchFocuses.clear();
        root.e();
    }

    /** addListener, removeListener (on the root) */
    public boolean addListener(EventListener listener) { return root.a(listener); }
    public boolean removeListener(EventListener listener) { return root.listeners.removeValue(listener); }

    /**
     * The batch is left undisposed, whereas libGDX's Stage.dispose also disposes a batch the stage
     * created itself.
     */
    public void dispose() { clear(); }

    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        if (screenX < viewport.screenX || screenX >= viewport.screenX + viewport.screenWidth) return false;
        int glY = com.badlogic.gdx.Gdx.graphics.getHeight() - 1 - screenY;
        if (glY < viewport.screenY || glY >= viewport.screenY + viewport.screenHeight) return false;
        InputEvent event = event(InputEvent.Type.touchDown, screenX, screenY, pointer, button);
        Actor target = root.hit(event.stageX, event.stageY, true);
        if (target == null) target = root.touchable == Touchable.enabled ? root : null;
        if (target != null) target.fire(event);
        return event.handled;
    }

    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return toFocus(event(InputEvent.Type.touchDragged, screenX, screenY, pointer, 0), false);
    }

    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return toFocus(event(InputEvent.Type.touchUp, screenX, screenY, pointer, button), true);
    }

    /** Drops every touch focus but the given one, telling each dropped listener of a release far away. */
    public void cancelTouchFocusExcept(EventListener listener, Actor listenerActor) {
        InputEvent event = new InputEvent();
        event.type = InputEvent.Type.touchUp;
        event.stage = this;
        event.stageX = event.stageY = Integer.MIN_VALUE;
        for (Object o : touchFocuses.snapshot()) {
            TouchFocus focus = (TouchFocus) o;
            if (focus.listener == listener && focus.listenerActor == listenerActor) continue;
            if (!touchFocuses.removeValue(focus)) continue;
            event.target = focus.target;
            event.listenerActor = focus.listenerActor;
            event.pointer = focus.pointer;
            event.button = focus.button;
            focus.listener.handle(event);
        }
    }

    void addTouchFocus(EventListener listener, Actor listenerActor, Actor target, int pointer, int button) {
        TouchFocus focus = new TouchFocus();
        focus.listener = listener;
        focus.listenerActor = listenerActor;
        focus.target = target;
        focus.pointer = pointer;
        focus.button = button;
        touchFocuses.add(focus);
    }

    private InputEvent event(InputEvent.Type type, int screenX, int screenY, int pointer, int button) {
        float[] world = new float[2];
        viewport.unproject(screenX, screenY, world);
        InputEvent event = new InputEvent();
        event.type = type;
        event.stage = this;
        event.stageX = world[0];
        event.stageY = world[1];
        event.pointer = pointer;
        event.button = button;
        return event;
    }

    /** Drags and releases go to the listeners that took the touch down, wherever the finger is. */
    private boolean toFocus(InputEvent event, boolean release) {
        for (Object o : touchFocuses.snapshot()) {
            TouchFocus focus = (TouchFocus) o;
            if (focus.pointer != event.pointer || release && focus.button != event.button) continue;
            if (release ? !touchFocuses.removeValue(focus) : touchFocuses.indexOf(focus) < 0) continue;
            event.target = focus.target;
            event.listenerActor = focus.listenerActor;
            if (focus.listener.handle(event)) event.handled = true;
        }
        return event.handled;
    }

    private static class TouchFocus {
        EventListener listener;
        Actor listenerActor, target;
        int pointer, button;
    }
}
