/*
 * A single pause hook with no arguments.
 */
package jp.telnevan.nyabel.assets;

public interface Pausable {
  void pause();
}
