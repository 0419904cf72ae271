// Stands in for libGDX's scene2d.ui ScrollPane: the widget top-aligned, scrolled vertically by dragging, children clipped to the pane.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * Scrolls only vertically and only while a finger drags, stopping dead on release, where libGDX's
 * ScrollPane also scrolls horizontally, flings with momentum after release and shows scroll bars.
 */
public class ScrollPane extends com.badlogic.gdx.scenes.scene2d.Group {
    private static final float TAP_SQUARE = 20;
    private final Actor widget;
    private float amountY;

    public ScrollPane(Actor widget) {
        this.widget = widget;
        b(widget);
        setSize(150, 150);
        a(new com.badlogic.gdx.scenes.scene2d.InputListener() {
            private float lastY, downY;
            private boolean panning;

            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer != 0) return false;
                downY = lastY = y;
                panning = false;
                return true;
            }

            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if (!panning && Math.abs(y - downY) > TAP_SQUARE) {
                    panning = true;
                    getStage().cancelTouchFocusExcept(this, ScrollPane.this);
                }
                if (panning) amountY = Math.max(0, Math.min(amountY + y - lastY, widget.m() - m()));
                lastY = y;
                layout();
            }
        });
    }

    private void layout() {
        widget.a(0, m() - widget.m() + Math.max(0, Math.min(amountY, widget.m() - m())));
    }

    public void a(float delta) {
        super.a(delta);
        layout();
    }

    public void a(Batch batch, float parentAlpha) {
        layout();
        super.a(batch, parentAlpha);
    }

    public Actor hit(float x, float y, boolean touchable) {
        if (x < 0 || x >= l() || y < 0 || y >= m()) return null;
        return super.hit(x, y, touchable);
    }
}
