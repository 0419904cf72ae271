/*
 * Deferred tab choice: TabBarInputListener passes it to the challenge TutorialPanel, and onDone
 * reports TAB_CHALLENGE to the bar's TabSelectionListener.
 */
package jp.telnevan.nyabel.tabbar;

import jp.telnevan.nyabel.menu.DoneCallback;

class ChallengeTabCallback implements DoneCallback{
	final TabBarInputListener handler;
	ChallengeTabCallback(TabBarInputListener h) {
		handler = h;
	}
	@Override
	public void onDone() {
		handler.bar.listener.onTabSelected(TabType.TAB_CHALLENGE);
	}
}
