/*
 * Callback taking a result flag, which NameCardActor fires and GodEventScreen implements.
 */
package jp.telnevan.nyabel.menu;

interface CutinListener {
    void onCutinDone(boolean result);
}
