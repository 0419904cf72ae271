// Stands in for libGDX's scene2d Stage (obfuscated f.a.j): a root group in a viewport; takes touches, hits, fires and keeps touch focus.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Array;

public class j implements com.badlogic.gdx.h.InputProcessor, com.badlogic.gdx.utils.f {
    private final com.badlogic.gdx.utils.c.c viewport;
    private final b_2 root = new com.badlogic.gdx.scenes.scene2d.Group();
    private final com.badlogic.gdx.graphics.g2d.o batch = new com.badlogic.gdx.graphics.g2d.o();
    private final Array<TouchFocus> touchFocuses = new Array<>();

    public j(com.badlogic.gdx.utils.c.c viewport) {
        this.viewport = viewport;
        root.joinStage(this);
        viewport.update(com.badlogic.gdx.h.b.a(), com.badlogic.gdx.h.b.b(), true);
    }

    /** draw */
    public void a() {
        if (root.visible) root.a(batch, 1);
    }

    /** act, with the delta capped at 1/30 s */
    public void b() {
        root.a(Math.min(com.badlogic.gdx.h.b.c(), 1 / 30f));
    }

    /** addActor */
    public void b(b_2 actor) { ((e) root).b(actor); }

    /** clear: the root loses its children, actions and listeners */
    public void d() {
        touchFocuses.clear();
        root.e();
    }

    /** addListener, removeListener (on the root) */
    public boolean a(EventListener listener) { return root.a(listener); }
    public boolean b(EventListener listener) { return root.listeners.removeValue(listener); }

    public void dispose() { d(); }

    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        if (screenX < viewport.screenX || screenX >= viewport.screenX + viewport.screenWidth) return false;
        int glY = com.badlogic.gdx.h.b.b() - 1 - screenY;
        if (glY < viewport.screenY || glY >= viewport.screenY + viewport.screenHeight) return false;
        f event = event(f.Type.touchDown, screenX, screenY, pointer, button);
        b_2 target = root.a(event.stageX, event.stageY, true);
        if (target == null) target = root.touchable == l.enabled ? root : null;
        if (target != null) target.fire(event);
        return event.handled;
    }

    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return toFocus(event(f.Type.touchDragged, screenX, screenY, pointer, 0), false);
    }

    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return toFocus(event(f.Type.touchUp, screenX, screenY, pointer, button), true);
    }

    /** Drops every touch focus but the given one, telling each dropped listener of a release far away. */
    public void cancelTouchFocusExcept(EventListener listener, b_2 listenerActor) {
        f event = new InputEvent();
        event.type = f.Type.touchUp;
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

    void addTouchFocus(EventListener listener, b_2 listenerActor, b_2 target, int pointer, int button) {
        TouchFocus focus = new TouchFocus();
        focus.listener = listener;
        focus.listenerActor = listenerActor;
        focus.target = target;
        focus.pointer = pointer;
        focus.button = button;
        touchFocuses.add(focus);
    }

    private f event(f.Type type, int screenX, int screenY, int pointer, int button) {
        float[] world = new float[2];
        viewport.unproject(screenX, screenY, world);
        f event = new InputEvent();
        event.type = type;
        event.stage = this;
        event.stageX = world[0];
        event.stageY = world[1];
        event.pointer = pointer;
        event.button = button;
        return event;
    }

    /** Drags and releases go to the listeners that took the touch down, wherever the finger is. */
    private boolean toFocus(f event, boolean release) {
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
        b_2 listenerActor, target;
        int pointer, button;
    }
}
