// Stands in for libGDX's scene2d InputEvent, with Event's target, listener actor and handled flag.
package com.badlogic.gdx.scenes.scene2d;

public class InputEvent {
    public Type type;
    public Stage stage;
    public Actor target, listenerActor;
    public float stageX, stageY;
    public int pointer, button;
    public boolean handled;

    public enum Type { touchDown, touchUp, touchDragged }
}
