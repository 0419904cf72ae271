package jp.telnevan.nyabel.tabbar;

import com.badlogic.gdx.f.a.c.q;
import com.badlogic.gdx.graphics.g2d.x;
import com.badlogic.gdx.graphics.t;

import jp.telnevan.nyabel.assets.GameAssets;

public class TabButton extends com.badlogic.gdx.f.a.b.f {
	public TabType tab;
	private t normalTexture;
	private t selectedTexture;
	
	public TabButton(int x, int y, TabType tabType) {
		// Every tab is built from the challenge image, and the style then gets this tab's own
		// normal texture.
		super(GameAssets.loadTexture("tab/tabChallengeButton@2x.png"));
		a(x, y);
		a("tab");
		// tab must be set before loadTextures, which switches on it; a null tab makes the switch
		// throw NullPointerException.
		tab = tabType;
		loadTextures();

		q style = (q)z();
		style.a(new x(normalTexture));
	}
	
	private void loadTextures() {
		// There is no default case, so an unlisted TabType leaves both textures null.
		switch (tab) {
		case TAB_CHALLENGE:
			normalTexture = new t("tab/tabChallengeButton@2x.png");
			selectedTexture = new t("tab/tabChallengeButtonOn@2x.png");
			break;
		case TAB_SHOP:
			normalTexture = new t("tab/tabShopButton@2x.png");
			selectedTexture = new t("tab/tabShopButtonOn@2x.png");
			break;
		case TAB_HISTORY:
			normalTexture = new t("tab/tabHistoryButton@2x.png");
			selectedTexture = new t("tab/tabHistoryButtonOn@2x.png");
			break;
		case TAB_RECOMMEND:
			normalTexture = new t("tab/tabAppButton@2x.png");
			selectedTexture = new t("tab/tabAppButtonOn@2x.png");
			break;
		}
	}
	
	public void select() {
		q style = (q)z();
		style.a(new x(selectedTexture));
	}
	
	/**
	 * deselect and unselect both restore normalTexture; the input listener uses deselect on
	 * release over the tab and unselect otherwise.
	 */
	public void deselect() {
		q style = (q)z();
		style.a(new x(normalTexture));
	}
	
	public void unselect() {
		q style = (q)z();
		style.a(new x(normalTexture));
	}
	
	@Override
	public void a(com.badlogic.gdx.graphics.g2d.d batch, float parentAlpha) {
		super.a(batch, parentAlpha);
	}
}
