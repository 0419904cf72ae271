/*
 * TriggerCallback given to GodEventScreen's backdrop FadeInAction; it keeps the screen but
 * onTrigger does nothing.
 */
package jp.telnevan.nyabel.menu;

import jp.telnevan.nyabel.action.TriggerCallback;

class ScreenCallbackStub implements TriggerCallback {

    final GodEventScreen screen;

    ScreenCallbackStub(GodEventScreen dlg) {
        screen = dlg;
    }

    @Override
    public void onTrigger() {
    }
}
