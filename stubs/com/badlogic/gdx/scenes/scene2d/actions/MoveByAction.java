// Stands in for libGDX's MoveByAction: moves by the part of the amount that this frame's percent adds.
package com.badlogic.gdx.scenes.scene2d.actions;

public class MoveByAction extends TemporalAction {
    private final float amountX, amountY;
    private float lastPercent;

    public MoveByAction(float amountX, float amountY, float duration, com.badlogic.gdx.math.Interpolation interpolation) {
        this.amountX = amountX;
        this.amountY = amountY;
        d(duration);
        setInterpolation(interpolation);
    }

    protected void e() {
        lastPercent = 0;
    }

    protected void b(float percent) {
        float step = percent - lastPercent;
        a.a(a.j() + amountX * step, a.k() + amountY * step);
        lastPercent = percent;
    }
}
