/*
 * Callback for the main-screen tutorial; its onDone does nothing.
 */
package jp.telnevan.nyabel.menu;

class MainPopupCallback implements DoneCallback {
    final MainGameScreen owner;

    MainPopupCallback(MainGameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onDone() {
    }


}
