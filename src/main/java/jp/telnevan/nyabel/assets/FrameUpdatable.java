/*
 * Receives the elapsed frame time; GameScreen passes MainScreen's updater to ChallengeScreen.
 */
package jp.telnevan.nyabel.assets;

public interface FrameUpdatable {
  void update(float delta);
}
