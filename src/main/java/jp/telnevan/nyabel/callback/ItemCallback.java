package jp.telnevan.nyabel.callback;

/**
 * Told when the tower survives the god's judgement and the civilization develops: the EXP gained
 * and the new civilization's name.
 */
public interface ItemCallback {
    void onCivilizationDeveloped(int exp, String civilizationName);
}
