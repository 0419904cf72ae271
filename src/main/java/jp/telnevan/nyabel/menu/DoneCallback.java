/*
 * Callback TutorialCloseListener runs when its tutorial panel is closed.
 */
package jp.telnevan.nyabel.menu;

public interface DoneCallback {

	void onDone();

}
