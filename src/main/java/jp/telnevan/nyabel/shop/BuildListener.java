package jp.telnevan.nyabel.shop;

/**
 * Receives challenge outcomes and build progress from the challenge flow.
 */
public interface BuildListener {

	public void onChallengeBuilt(String era, String damage, int result);

	public void onBuildProgress(float scale, int data);

}
