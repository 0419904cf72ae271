// Stands in for libGDX's MoveToAction: from the position at begin to the end position.
package com.badlogic.gdx.scenes.scene2d.actions;

public class MoveToAction extends TemporalAction {
    private final float endX, endY;
    private float startX, startY;

    public MoveToAction(float x, float y, float duration) {
        endX = x;
        endY = y;
        d(duration);
    }

    protected void e() {
        startX = a.j();
        startY = a.k();
    }

    protected void b(float percent) {
        a.a(startX + (endX - startX) * percent, startY + (endY - startY) * percent);
    }
}
