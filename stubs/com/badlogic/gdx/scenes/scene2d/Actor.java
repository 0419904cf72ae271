// Stands in for libGDX's scene2d Actor: position, size, scale, colour, name, visibility, actions, listeners, hit and events.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;

public class Actor {
    Stage stage;
    Group parent;
    final Array<Action> actions = new Array<>();
    final Array<EventListener> listeners = new Array<>();
    String name;
    Touchable touchable = Touchable.enabled;
    boolean visible = true;
    float x, y, width, height, scaleX = 1, scaleY = 1;
    final com.badlogic.gdx.graphics.Color color = new com.badlogic.gdx.graphics.Color(1, 1, 1, 1);

    /** act: runs the actions; a finished one is removed and loses its actor. */
    public void a(float delta) {
        for (int i = 0; i < actions.size; i++) {
            Action action = actions.get(i);
            if (action.a(delta) && i < actions.size) {
                int index = actions.get(i) == action ? i : actions.indexOf(action);
                if (index != -1) {
                    actions.removeIndex(index);
                    action.setActor(null);
                    i--;
                }
            }
        }
    }

    /** draw */
    public void a(Batch batch, float parentAlpha) {}

    /** hit: this actor if the local point is inside it, visible and (when asked) touchable. */
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && this.touchable != Touchable.enabled) return null;
        if (!visible) return null;
        return x >= 0 && x < width && y >= 0 && y < height ? this : null;
    }

    /** remove */
    public boolean A_() {
        return parent != null && parent.removeActor(this);
    }

    /** addAction */
    public void a(Action action) {
        action.setActor(this);
        actions.add(action);
    }

    public Array<Action> getActions() { return actions; }

    public void clearActions() {
        for (int i = actions.size - 1; i >= 0; i--) actions.get(i).setActor(null);
        actions.clear();
    }

    /** clear: actions and listeners */
    public void e() {
        clearActions();
        listeners.clear();
    }

    /** addListener */
    public boolean a(EventListener listener) {
        if (listeners.indexOf(listener) < 0) listeners.add(listener);
        return true;
    }

    public Stage getStage() { return stage; }
    public Group getParent() { return parent; }

    public void setTouchable(Touchable touchable) { this.touchable = touchable; }

    /** isVisible, setVisible */
    public boolean i() { return visible; }
    public void a(boolean visible) { this.visible = visible; }

    /** getX, getY */
    public float j() { return x; }
    public float k() { return y; }

    /** setPosition */
    public void a(float x, float y) {
        if (this.x != x || this.y != y) {
            this.x = x;
            this.y = y;
            positionChanged();
        }
    }

    /** getWidth, getHeight */
    public float l() { return width; }
    public float m() { return height; }

    /** setWidth, setHeight, setSize */
    public void a_(float width) { this.width = width; }
    public void c(float height) { this.height = height; }
    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** setScale */
    public void d(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    /** setColor */
    public void b(float r, float g, float b, float a) {
        color.r = r;
        color.g = g;
        color.b = b;
        color.a = a;
    }

    /** getColor: the live colour object */
    public com.badlogic.gdx.graphics.Color getColor() { return color; }

    /** setName, getName */
    public void a(String name) { this.name = name; }
    public String v() { return name; }

    protected void positionChanged() {}

    void joinStage(Stage stage) {
        this.stage = stage;
        if (this instanceof Group) for (Actor child : ((Group) this).children) child.joinStage(stage);
    }

    /** Runs the listeners of this actor, then of each ancestor (bubbling). */
    void fire(InputEvent event) {
        event.target = this;
        for (Actor actor = this; actor != null; actor = actor.parent) actor.notifyListeners(event);
    }

    void notifyListeners(InputEvent event) {
        for (Object listener : listeners.snapshot()) {
            event.listenerActor = this;
            if (((EventListener) listener).handle(event)) {
                event.handled = true;
                if (event.type == InputEvent.Type.touchDown && event.stage != null)
                    event.stage.addTouchFocus((EventListener) listener, this, event.target, event.pointer, event.button);
            }
        }
    }

    /** The stage point in this actor's coordinates (translation and scale about the origin 0,0). */
    public float[] stageToLocal(float sx, float sy) {
        float[] p = parent == null ? new float[] {sx, sy} : parent.stageToLocal(sx, sy);
        p[0] = (p[0] - x) / scaleX;
        p[1] = (p[1] - y) / scaleY;
        return p;
    }
}
