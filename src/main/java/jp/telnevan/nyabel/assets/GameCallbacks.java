/*
 * Host-side hooks; GameScreen calls the two tab openers on tab selection.
 */
package jp.telnevan.nyabel.assets;

import java.io.File;

public interface GameCallbacks {
  void saveScreenshot(File file, String name);
  void openChallengeTab();
  void openRecommendTab();
}
