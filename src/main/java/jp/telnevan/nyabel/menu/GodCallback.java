/*
 * After the god tutorial closes, ends any running fever on the owner, then shows the god event.
 */
package jp.telnevan.nyabel.menu;

class GodCallback implements DoneCallback {
    final MainGameScreen owner;

    GodCallback(MainGameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onDone() {
        if (owner.feverActive) {
            owner.endFever();
        }
        owner.showGodEvent();
    }
}
