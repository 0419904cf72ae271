package jp.telnevan.nyabel.menu;

/**
 * Chooses which screen type ModeChangeListener casts its owner's getStage() to.
 */
public enum ListMode {
    SHOP,
    HISTORY;
}
