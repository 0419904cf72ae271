// Stands in for libGDX's scene2d Group: children in z-order, acted and drawn on a copy, hit front to back.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.SnapshotArray;

public class Group extends Actor {
    final SnapshotArray<Actor> children = new SnapshotArray<>();

    public void a(float delta) {
        super.a(delta);
        for (Object child : children.snapshot()) ((Actor) child).a(delta);
    }

    public void a(Batch batch, float parentAlpha) {
        for (Object child : children.snapshot())
            if (((Actor) child).visible) ((Actor) child).a(batch, parentAlpha * getColor().a);
    }

    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && this.touchable == Touchable.disabled || !visible) return null;
        for (int i = children.size - 1; i >= 0; i--) {
            Actor child = children.get(i);
            // The point is scaled about the child's own position, with origin and rotation
            // ignored, where libGDX's parentToLocalCoordinates scales about the child's origin and
            // undoes its rotation.
            Actor hit = child.hit((x - child.x) / child.scaleX, (y - child.y) / child.scaleY, touchable);
            if (hit != null) return hit;
        }
        return touchable && this.touchable == Touchable.childrenOnly ? null : super.hit(x, y, touchable);
    }

    /** addActor */
    public void b(Actor actor) {
        addActorAt(children.size, actor);
    }

    public void addActorAt(int index, Actor actor) {
        if (actor.parent != null) actor.parent.removeActor(actor);
        children.insert(Math.min(index, children.size), actor);
        actor.parent = this;
        actor.joinStage(getStage());
    }

    /** addActorAfter(actorAfter, actor) */
    public void addActorAfter(Actor actorAfter, Actor actor) {
        if (actor.parent != null) actor.parent.removeActor(actor);
        int index = children.indexOf(actorAfter);
        addActorAt(index == -1 ? children.size : index + 1, actor);
    }

    /**
     * Removal leaves the stage's touch focuses alone, whereas libGDX's removeActor also unfocuses
     * the removed actor on its stage, cancelling its touch focus.
     */
    public boolean removeActor(Actor actor) {
        int index = children.indexOf(actor);
        if (index == -1) return false;
        children.removeIndex(index);
        actor.parent = null;
        actor.joinStage(null);
        return true;
    }

    /** findActor: a direct child first, then deeper */
    public Actor findActor(String name) {
        for (Actor child : children) if (name.equals(child.name)) return child;
        for (Actor child : children)
            if (child instanceof Group) {
                Actor found = ((Group) child).findActor(name);
                if (found != null) return found;
            }
        return null;
    }

    public SnapshotArray<Actor> getChildren() { return children; }

    /** clear: also the children */
    public void e() {
        super.e();
        for (Object child : children.snapshot()) {
            ((Actor) child).parent = null;
            ((Actor) child).joinStage(null);
        }
        children.clear();
    }
}
