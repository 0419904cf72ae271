/*
 * The screens `changeState` can switch to; MAIN_RESET also clears queued actions.
 */
package jp.telnevan.nyabel.assets;

public enum GameState {
  MAIN,
  MAIN_RESET,
  CHALLENGE,
  PROLOGUE,
  SHOP,
  HISTORY
}
