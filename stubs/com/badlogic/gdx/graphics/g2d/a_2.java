// Stands in for libGDX's Animation (obfuscated g2d.a_2): a(stateTime) is getKeyFrame.
package com.badlogic.gdx.graphics.g2d;

public abstract class a_2 {
    public abstract x a(float stateTime);
}
