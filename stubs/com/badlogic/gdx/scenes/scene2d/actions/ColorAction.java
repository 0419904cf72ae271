// Stands in for libGDX's ColorAction and AlphaAction: the actor's colour (or alpha only) from its value at begin to the end value.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.graphics.Color;

public class ColorAction extends TemporalAction {
    private final Color end;
    private final boolean alphaOnly;
    private float r, g, bl, al;

    public ColorAction(Color end, boolean alphaOnly, float duration) {
        this.end = end;
        this.alphaOnly = alphaOnly;
        d(duration);
    }

    protected void e() {
        Color c = a.getColor();
        r = c.r;
        g = c.g;
        bl = c.b;
        al = c.a;
    }

    protected void b(float percent) {
        Color c = a.getColor();
        if (!alphaOnly) {
            c.r = r + (end.r - r) * percent;
            c.g = g + (end.g - g) * percent;
            c.b = bl + (end.b - bl) * percent;
        }
        c.a = al + (end.a - al) * percent;
    }
}
