/*
 * Orders actors by the float returned from k(), larger values first, with equal values tying at 0.
 * compare casts both arguments to Actor, so any other object type throws ClassCastException.
 */
package jp.telnevan.nyabel.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Comparator;

/**
 * Compares actors by their Y coordinate, highest first.
 */
public class ActorYComparator implements Comparator {
    public int compareByY(Actor a, Actor b) {
        float ay = a.k();
        float by = b.k();
        return by > ay ? 1 : by < ay ? -1 : 0;
    }

    @Override
    public int compare(Object a, Object b) {
        return compareByY((Actor)a, (Actor)b);
    }
}
