// Stands in for libGDX's scene2d InputEvent (obfuscated f.a.f), with Event's target, listener actor and handled flag.
package com.badlogic.gdx.f.a;

public class f {
    public Type type;
    public j stage;
    public b_2 target, listenerActor;
    public float stageX, stageY;
    public int pointer, button;
    public boolean handled;

    public enum Type { touchDown, touchUp, touchDragged }
}
