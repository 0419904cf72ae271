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
        Color c = a.u();
        r = c.u;
        g = c.v;
        bl = c.w;
        al = c.x;
    }

    protected void b(float percent) {
        Color c = a.u();
        if (!alphaOnly) {
            c.u = r + (end.u - r) * percent;
            c.v = g + (end.v - g) * percent;
            c.w = bl + (end.w - bl) * percent;
        }
        c.x = al + (end.x - al) * percent;
    }
}
