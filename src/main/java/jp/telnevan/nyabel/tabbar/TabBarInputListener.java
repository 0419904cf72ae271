/*
 * Turns touches on the TabBar into tab choices. touchDown marks the hit tab as selected, and
 * touchDragged drops that selection once hit returns another actor. The overridden b reports the
 * tab only when the touch ends on the tab that is still selected, and it may first show the
 * challenge tutorial.
 */
package jp.telnevan.nyabel.tabbar;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import jp.telnevan.nyabel.android.AdPrefs;
import jp.telnevan.nyabel.menu.TutorialPanel;
import jp.telnevan.nyabel.menu.TutorialType;
import jp.telnevan.nyabel.shop.MainScreen;
import jp.telnevan.nyabel.common.SoundManager;

class TabBarInputListener extends InputListener {
	final TabBar bar;
	TabBarInputListener(TabBar b) {
		bar = b;
	}
	@Override
	public void touchDragged(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer) {
		super.touchDragged(event, x, y, pointer);
		// hit with touchable true returns the deepest touchable actor under x,y, or null. Any
		// result other than the current selection clears it, so a later b does nothing.
		Actor a = bar.hit(x, y, true);
		if (a == null || a != bar.selected) {
			if (bar.selected != null) {
				((TabButton)bar.selected).unselect();
				bar.selected = null;
			}
		}
	}
	
	@Override
	public boolean touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y,
			int pointer, int button) {
		Actor a = bar.hit(x, y, true);
		// Returning false leaves the touch unclaimed by this listener. A hit whose v() text is not
		// "tab" still returns true but leaves selected unchanged.
		if (a == null || a.v() == null) {
			return false;
		} else if (a.v().toString().equals("tab")) {
			if (bar.selected != null) {
				((TabButton)bar.selected).unselect();
			}
			((TabButton)a).select();
			bar.selected = a;
		}
		return true;
	}

	@Override
	public void b(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer, int button) {
		super.b(event, x, y, pointer, button);
		Actor a = bar.hit(x, y, true);
		if (bar.selected != null) {
			if (a == bar.selected) {
				((TabButton)a).deselect();
				// With the challenge tutorial flag set, the choice is deferred: the panel is added
				// to the bar's parent, and ChallengeTabCallback reports TAB_CHALLENGE when the
				// panel is done.
				if (((TabButton)a).tab == TabType.TAB_CHALLENGE) {
					if (AdPrefs.getFlag("show", "challenge")) {
						// bar.getStage() must be a MainScreen or this cast throws ClassCastException.
						TutorialPanel panel = new TutorialPanel(TutorialType.CHALLANGE, ((MainScreen)bar.getStage()).navigator.activity, new ChallengeTabCallback(this));
						bar.getParent().b(panel);
					} else {
						bar.listener.onTabSelected(((TabButton)a).tab);
					}
				} else {
					bar.listener.onTabSelected(((TabButton)a).tab);
				}
				
				// The tap sound plays for every tab except TAB_RECOMMEND.
				if (((TabButton)a).tab != TabType.TAB_RECOMMEND) {
					SoundManager.playTap();
				}
			} else {
				((TabButton)bar.selected).unselect();
				// throw out side
			}
			// Cleared on both paths, so the next touch starts with no selection.
			bar.selected = null;
		}
	}
}
