/*
 * An Image for one tab that swaps its drawable's region between a normal and a selected Texture.
 * loadTextures picks the pair by TabType, select shows the selected one, and deselect and unselect
 * both restore the normal one.
 */
package jp.telnevan.nyabel.tabbar;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import jp.telnevan.nyabel.assets.GameAssets;

public class TabButton extends com.badlogic.gdx.scenes.scene2d.ui.Image {
	public TabType tab;
	private Texture normalTexture;
	private Texture selectedTexture;
	
	public TabButton(int x, int y, TabType tabType) {
		// Starts with the challenge texture from GameAssets; the constructor then replaces the
		// region with this tab's normalTexture.
		super(GameAssets.loadTexture("tab/tabChallengeButton@2x.png"));
		a(x, y);
		// The "tab" string is what TabBarInputListener.touchDown compares against before casting
		// to TabButton.
		a("tab");
		tab = tabType;
		loadTextures();

		// The cast requires the drawable to be a TextureRegionDrawable; every switch builds a new
		// TextureRegion around the chosen texture.
		TextureRegionDrawable style = (TextureRegionDrawable)getDrawable();
		style.setRegion(new TextureRegion(normalTexture));
	}
	
	private void loadTextures() {
		// The four cases match the four TabType values, so both textures are set for every tab;
		// each button creates its own two Texture objects.
		switch (tab) {
		case TAB_CHALLENGE:
			normalTexture = new Texture("tab/tabChallengeButton@2x.png");
			selectedTexture = new Texture("tab/tabChallengeButtonOn@2x.png");
			break;
		case TAB_SHOP:
			normalTexture = new Texture("tab/tabShopButton@2x.png");
			selectedTexture = new Texture("tab/tabShopButtonOn@2x.png");
			break;
		case TAB_HISTORY:
			normalTexture = new Texture("tab/tabHistoryButton@2x.png");
			selectedTexture = new Texture("tab/tabHistoryButtonOn@2x.png");
			break;
		case TAB_RECOMMEND:
			normalTexture = new Texture("tab/tabAppButton@2x.png");
			selectedTexture = new Texture("tab/tabAppButtonOn@2x.png");
			break;
		}
	}
	
	public void select() {
		TextureRegionDrawable style = (TextureRegionDrawable)getDrawable();
		style.setRegion(new TextureRegion(selectedTexture));
	}
	
	/**
	 * Same body as unselect; the listener calls deselect when a touch ends on this tab and
	 * unselect when the selection is dropped.
	 */
	public void deselect() {
		TextureRegionDrawable style = (TextureRegionDrawable)getDrawable();
		style.setRegion(new TextureRegion(normalTexture));
	}
	
	public void unselect() {
		TextureRegionDrawable style = (TextureRegionDrawable)getDrawable();
		style.setRegion(new TextureRegion(normalTexture));
	}
	
	@Override
	public void a(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
		super.a(batch, parentAlpha);
	}
}
