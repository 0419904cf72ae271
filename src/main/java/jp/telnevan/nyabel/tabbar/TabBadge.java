/*
 * A group of an image and a Label whose text comes from the player's challengeCount in
 * NyabelDatabase. TabBar places it on its first tab and calls setCount through refreshBadge.
 */
package jp.telnevan.nyabel.tabbar;

import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import jp.telnevan.nyabel.assets.GameAssets;
import jp.telnevan.nyabel.common.NyabelDatabase;

public class TabBadge extends com.badlogic.gdx.scenes.scene2d.Group {
	com.badlogic.gdx.scenes.scene2d.ui.Label count;
	
	public TabBadge() {
		a("tab_badge");
		com.badlogic.gdx.scenes.scene2d.ui.Image button = new com.badlogic.gdx.scenes.scene2d.ui.Image(GameAssets.loadLinearTexture("tab/tab_badge_button@2x.png"));
		button.a(0,0);
		button.d(0.5f);
		b(button);
		
		count = new com.badlogic.gdx.scenes.scene2d.ui.Label("1", new LabelStyle(GameAssets.statFont, com.badlogic.gdx.graphics.Color.WHITE));
		// 42 and 40 are the same constants TabBar subtracts when placing the badge; for a label
		// l() of 12, the first argument is 15.
		count.a((42-count.l())/2, (40-count.m())/2);
		b(count);
		// A count of zero or less passes false to a and sets no text, so the label keeps "1"; a
		// count of 3 sets "3".
		int badge = NyabelDatabase.player.challengeCount;
		if (badge > 0) {
			setCount("" + badge);
		} else {
			a(false);
		}
	}
	
	public void setCount(String num) {
		count.a((CharSequence) num);
	}
}
