// Stands in for libGDX's scene2d EventListener: returns true when it handled the event.
package com.badlogic.gdx.scenes.scene2d;

public interface EventListener {
    boolean handle(InputEvent event);
}
