/*
 * When the quake tutorial finishes, drops a block of whatever cat type ActionQueue.listener holds
 * at that moment.
 */
package jp.telnevan.nyabel.menu;

import jp.telnevan.nyabel.assets.ActionQueue;

class QuakeCallback implements DoneCallback {
    final MainGameScreen owner;

    QuakeCallback(MainGameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onDone() {
        owner.applyEventAction(ActionQueue.listener);
    }
}
