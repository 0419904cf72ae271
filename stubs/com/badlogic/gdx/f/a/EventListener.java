// Stands in for libGDX's scene2d EventListener: returns true when it handled the event.
package com.badlogic.gdx.f.a;

public interface EventListener {
    boolean handle(f event);
}
