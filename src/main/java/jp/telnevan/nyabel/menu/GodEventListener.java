/*
 * Single callback that KaminoPanel fires from onTextFinished; GodEventScreen answers it.
 */
package jp.telnevan.nyabel.menu;

public interface GodEventListener {
    void onComplete();
}
