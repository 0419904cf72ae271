/*
 * Selects which of three layouts BonusItemView.setView fills in.
 */
package jp.telnevan.nyabel.android.view;

public enum BonusState {
    CIVILIZATION,
    CAUSE,
    IS_FIRST
}
