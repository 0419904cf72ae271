// Stands in for libGDX's scene2d Group (obfuscated f.a.e): children in z-order, acted and drawn on a copy, hit front to back.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.graphics.g2d.d;
import com.badlogic.gdx.utils.ao;

public class e extends com.badlogic.gdx.scenes.scene2d.Actor {
    final ao<b_2> children = new ao<>();

    public void a(float delta) {
        super.a(delta);
        for (Object child : children.snapshot()) ((b_2) child).a(delta);
    }

    public void a(d batch, float parentAlpha) {
        for (Object child : children.snapshot())
            if (((b_2) child).visible) ((b_2) child).a(batch, parentAlpha * u().x);
    }

    public b_2 a(float x, float y, boolean touchable) {
        b_2 self = this;
        if (touchable && self.touchable == l.disabled || !self.visible) return null;
        for (int i = children.b - 1; i >= 0; i--) {
            b_2 child = children.get(i);
            b_2 hit = child.a((x - child.x) / child.scaleX, (y - child.y) / child.scaleY, touchable);
            if (hit != null) return hit;
        }
        return touchable && self.touchable == l.childrenOnly ? null : super.a(x, y, touchable);
    }

    /** addActor */
    public void b(b_2 actor) {
        a(children.b, actor);
    }

    /** addActorAt */
    public void a(int index, b_2 actor) {
        if (actor.parent != null) actor.parent.c(actor);
        children.insert(Math.min(index, children.b), actor);
        actor.parent = this;
        actor.joinStage(f());
    }

    /** addActorAfter(actorAfter, actor) */
    public void a(b_2 actorAfter, b_2 actor) {
        if (actor.parent != null) actor.parent.c(actor);
        int index = children.indexOf(actorAfter);
        a(index == -1 ? children.b : index + 1, actor);
    }

    /** removeActor */
    public boolean c(b_2 actor) {
        int index = children.indexOf(actor);
        if (index == -1) return false;
        children.removeIndex(index);
        actor.parent = null;
        actor.joinStage(null);
        return true;
    }

    /** findActor: a direct child first, then deeper */
    public b_2 b(String name) {
        for (b_2 child : children) if (name.equals(child.name)) return child;
        for (b_2 child : children)
            if (child instanceof e) {
                b_2 found = ((e) child).b(name);
                if (found != null) return found;
            }
        return null;
    }

    /** getChildren */
    public ao<b_2> B() { return children; }

    /** clear: also the children */
    public void e() {
        super.e();
        for (Object child : children.snapshot()) {
            ((b_2) child).parent = null;
            ((b_2) child).joinStage(null);
        }
        children.clear();
    }
}
