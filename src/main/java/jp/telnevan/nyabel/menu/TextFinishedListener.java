/*
 * Called by TypewriterPanel.advance once its last page is complete.
 */
package jp.telnevan.nyabel.menu;

public interface TextFinishedListener {

    void onTextFinished();

}
