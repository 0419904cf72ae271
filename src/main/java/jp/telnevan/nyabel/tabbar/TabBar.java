/*
 * A row of four TabButtons, one per TabType, with a TabBadge on the first one and a
 * TabBarInputListener for touches. selected holds the pressed tab between touch events, and
 * listener receives the chosen TabType.
 */
package jp.telnevan.nyabel.tabbar;

import com.badlogic.gdx.scenes.scene2d.Actor;

import jp.telnevan.nyabel.common.NyabelDatabase;

public class TabBar extends com.badlogic.gdx.scenes.scene2d.Group {
	TabSelectionListener listener;
	Actor selected;
	private TabBadge badge;
	
	public TabBar(TabSelectionListener l) {
		super();
		listener = l;
		int x = 10;
		int y = 25;
		// values()[i] follows declaration order, so x runs 10, 170, 330, 490 for CHALLENGE, SHOP,
		// HISTORY and RECOMMEND.
		for (int i = 0; i < 4; i++) {
			TabType tab = TabType.values()[i];
			TabButton button = new TabButton(x + i * 160, y, tab);
			b(button);
			if (i == 0) {
				badge = new TabBadge();
				b(badge);
				badge.a(button.j() + button.l() - 42, button.m() + button.k() - 40);
			}
		}
		a(new TabBarInputListener(this));
	}
	
	public void refreshBadge() {
		int count = NyabelDatabase.player.challengeCount;
		if (count > 0) {
			badge.a(true);
			badge.setCount(""+count);
		} else {
			badge.a(false);
		}
	}

}
