/*
 * Receives the TabType the user picks; TabBarInputListener and ChallengeTabCallback call
 * onTabSelected.
 */
package jp.telnevan.nyabel.tabbar;

public interface TabSelectionListener {
	public void onTabSelected(TabType selected);
}
