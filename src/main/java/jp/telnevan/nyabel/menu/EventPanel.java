/*
 * A scene2d Group whose constructor only calls a("event"); finishNow has an empty body.
 */
package jp.telnevan.nyabel.menu;

public class EventPanel 
extends com.badlogic.gdx.scenes.scene2d.Group {
    public EventPanel() {
        this.a("event");
    }

    public void finishNow() {
    }
}
