/*
 * A single resume hook with no arguments.
 */
package jp.telnevan.nyabel.assets;

public interface Resumable {
  void resume();
}
