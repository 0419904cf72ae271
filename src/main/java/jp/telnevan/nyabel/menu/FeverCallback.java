/*
 * Starts fever on the owning screen once the fever tutorial reports that it is done.
 */
package jp.telnevan.nyabel.menu;

class FeverCallback implements DoneCallback {
    final MainGameScreen owner;

    FeverCallback(MainGameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onDone() {
        owner.startFever();
    }
}
