/*
 * Receives the amount that each CatActor start() call reports.
 */
package jp.telnevan.nyabel.cat;

public interface CatCallback {
    void onAmount(float amount);
}
