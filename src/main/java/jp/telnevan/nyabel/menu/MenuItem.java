/*
 * Builds one list row from a CatData and a MenuItemType: an icon, a title, and type-specific
 * labels. completed and locked decide which labels show, how the row draws, and whether
 * MenuItemClickListener will call select, which hands the entry to the ResultListener. MenuList
 * calls refresh with a new CatData to update the flags and texts in place. The labels that exist
 * depend on the type: CIVILIZATION creates none beyond the title, and BUILD_FAILED creates no
 * expLabel or heightLabel.
 */
package jp.telnevan.nyabel.menu;

import java.util.Locale;

import jp.telnevan.nyabel.assets.Colors;
import jp.telnevan.nyabel.assets.GameAssets;
import jp.telnevan.nyabel.callback.ResultListener;
import jp.telnevan.nyabel.common.data.CatData;

public class MenuItem extends com.badlogic.gdx.scenes.scene2d.Group
{
	private com.badlogic.gdx.scenes.scene2d.ui.Label nameLabel, percentLabel, expLabel, heightLabel;
	final ResultPage screen;
	 ResultListener listener;
	 CatData entry;
	/**
	 * completed is copied from entry.unlocked and locked from entry.selected.
	 */
	boolean completed, locked;
	 com.badlogic.gdx.graphics.g2d.Sprite icon, coverImage;

	com.badlogic.gdx.graphics.g2d.Sprite blankBackground;

	private com.badlogic.gdx.scenes.scene2d.ui.Label titleLabel;

	public MenuItem(final ResultPage screen,  CatData entry, MenuItemType type , int i, ResultListener listener)
	{
		this.screen = screen;
		this.listener = listener;
		this.entry = entry;
		this.completed = entry.unlocked;
		locked = entry.selected;
		
		icon = new com.badlogic.gdx.graphics.g2d.Sprite(GameAssets.loadLinearTexture(getIconPath(type, i)));
		blankBackground = new com.badlogic.gdx.graphics.g2d.Sprite(GameAssets.loadLinearTexture("history/history_blank@2x.png"));
		coverImage = new com.badlogic.gdx.graphics.g2d.Sprite(GameAssets.loadLinearTexture("shop/menu_item_cover.png"));

		a_(icon.getWidth());
		c(icon.getHeight());
		
		 // The title font is built only from the characters that appear in catName.
		 com.badlogic.gdx.graphics.g2d.BitmapFont font = GameAssets.createFont(30, GameAssets.uniqueChars(entry.catName));
		titleLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label(entry.catName, new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(font, Colors.primary));
		titleLabel.a(170,100);
		titleLabel.a_(l() - 200);
		titleLabel.setWrap(true);
		b(titleLabel);
		
		
		// updateVisibility reads nameLabel and expLabel, so it is called only for types whose
		// setup creates both.
		switch(type)
		{
		case BUILD_FAILED:
			setupStudyRate(entry);
			break;
		case CAT_LENGTH:
			setupPurchased(entry);
			updateVisibility();
			break;
		case NEW_CAT:
			setupNewCat(entry);
			updateVisibility();
			break;
		case NEW_CHALLENGE:
			setupNewChallenge(entry);
			updateVisibility();
			break;
		default:
			break;
		
		}
		
		a(new MenuItemClickListener(this));
		
	}

	/**
	 * nameLabel and expLabel share the spot (170, 50), so when completed only one of them shows.
	 * When not completed, both keep the state they were created with.
	 */
	private void updateVisibility() {
		if(completed)
		{
		if(locked)
		{
			nameLabel.a(true);
			expLabel.a(false);
		}
		else
		{
			nameLabel.a(false);
			expLabel.a(true);
		}
		}
	}

	private com.badlogic.gdx.scenes.scene2d.ui.Label createLabel( com.badlogic.gdx.graphics.g2d.BitmapFont font, com.badlogic.gdx.graphics.Color color, String text, float x, float y)
	{
		com.badlogic.gdx.scenes.scene2d.ui.Label h = new com.badlogic.gdx.scenes.scene2d.ui.Label(text, new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle(font, color));
		// y is reduced by half of the label's m(): y 50 and m() 30 give 35.
		h.a(x, y - h.m()/2);
		return h;
	}
	/**
	 * Inserts at most one line break, after the first colunm characters: a 12-character text with
	 * colunm 10 becomes 10 characters, a newline, then 2 characters. Text of exactly colunm
	 * characters is returned unchanged.
	 */
	private String wrapText(String text, int colunm)
	{
		if(text.length() > colunm)
		{
			StringBuilder builder = new StringBuilder();
			builder.append(text);
			builder.insert(colunm, "\n");
			String wrappedText = new String(builder);
			return wrappedText;
		}
		else
		{
			return text;
		}
	}
	private String getIconPath(MenuItemType type, int i)
	{
		String iconPath = "";
		switch(type)
		{
		case BUILD_FAILED:
			iconPath += "history/death_history";
			break;
		case CAT_LENGTH:
			iconPath += "shop/neko_num";
			break;
		case CIVILIZATION:
			iconPath += "history/civilization";
			break;
		case NEW_CAT:
			iconPath += "shop/new_neko";
			break;
		case NEW_CHALLENGE:
			iconPath += "shop/new_challenge";
			break;
		default:
			break;
		}
		iconPath += i;
		iconPath += "@2x.png";
		return iconPath;
	}
	private void setupNewChallenge(CatData entry) {
		// Unlike setupNewCat, the description is not wrapped here.
		String name = entry.description;
		com.badlogic.gdx.graphics.g2d.BitmapFont font = GameAssets.introFont;
		nameLabel = createLabel(font, Colors.secondary, name, 170, 50);
		b(nameLabel);
		
		int attack = entry.price;
		String attackExpression = attack  + "exp";
		expLabel = createLabel(GameAssets.introFont, com.badlogic.gdx.graphics.Color.RED, attackExpression, 170, 50);
		b(expLabel);
		
		// Locale.JAPAN keeps '.' as the decimal mark. A build length of 1.5 gives "＋1.5ｍ".
		String text = String.format(Locale.JAPAN, "＋%.1fｍ",entry.buildLength);
		heightLabel = createLabel(font, Colors.secondary, wrapText(text, 10), 0, 0);
		// Aligns heightLabel to the row's right edge and centres it in height: l() 600 with label
		// l() 100 gives x 500, and m() 160 with label m() 40 gives y 60.
		float x = l() - heightLabel.l();
		float y = (m() - heightLabel.m())/2;
		
		heightLabel.a(x,y);
		b(heightLabel);
		
	
	}
	private void setupNewCat(CatData entry) {
		String name = entry.description;
		com.badlogic.gdx.graphics.g2d.BitmapFont font = GameAssets.introFont;
		nameLabel = createLabel(font, Colors.secondary, wrapText(name,10), 170, 50);
		b(nameLabel);
		
		int attack = entry.price;
		String attackExpression = attack  + "EXP";
		expLabel = createLabel(GameAssets.introFont, com.badlogic.gdx.graphics.Color.RED, attackExpression, 170, 50);
		b(expLabel);
	
		
		
		String text = String.format(Locale.JAPAN, "＋%.1fｍ",entry.buildLength);
		heightLabel = createLabel(font, Colors.secondary, wrapText(text,10), 0, 0);
		float x = l() - heightLabel.l();
		float y = (m() - heightLabel.m())/2;
		heightLabel.a(x,y);
		
		b(heightLabel);
		
	}
	
	private void setupPurchased(CatData entry) {
		
		com.badlogic.gdx.graphics.g2d.BitmapFont font = GameAssets.introFont;
		nameLabel = createLabel(font, com.badlogic.gdx.graphics.Color.RED, "購入済み", 170, 50);
		b(nameLabel);
		
		int attack = entry.price;
		String attackExpression = attack  + "EXP";
		expLabel = createLabel(font, com.badlogic.gdx.graphics.Color.RED, attackExpression, 170, 50);
		b(expLabel);
	
	}

	private void setupStudyRate(CatData entry) {
		 
		nameLabel = createLabel(GameAssets.introFont, Colors.primary, "学習率：",  170, 50);
		b(nameLabel);
		
		String text = entry.successRate + "％";
		percentLabel = createLabel(GameAssets.introFont, com.badlogic.gdx.graphics.Color.RED, text, 170, 50);
		percentLabel.a(nameLabel.j()+nameLabel.l(), nameLabel.k());
		b(percentLabel);
	}
	
	
	
	/**
	 * Only NEW_CAT and NEW_CHALLENGE rows have a heightLabel. The preferred size is used so the
	 * placement follows the newly set text.
	 */
	private void updateHeightLabel(CatData entry)
	{
		String text = String.format(Locale.JAPAN, "＋%.1fｍ",entry.buildLength);
		heightLabel.a((CharSequence) text);
		float x = l() - heightLabel.getPrefWidth();
		float y = (m() - heightLabel.getPrefHeight())/2;
		heightLabel.a(x, y);
	}
	
	public void select()
	{
		listener.onResult(entry);
		// White with full alpha draws the icon untinted.
		icon.setColor(1, 1, 1, 1);
	}
	
	@Override
	public void  a( com.badlogic.gdx.graphics.g2d.Batch batch, float alpha) {
		icon.b(j(), k());
		icon.draw(batch,alpha);
		
		if(locked)
		{
			coverImage.b(j(), k());
			coverImage.draw(batch,0.7f);
		}
		super.a(batch, alpha);
		
		if(!completed)
		{
		blankBackground.b(j(), k());
		blankBackground.draw(batch, alpha);
		}
	}
	
	public void refresh(CatData entry, MenuItemType type) {
		// The flags are re-read before the switch, so updateVisibility sees the new state.
		completed = entry.unlocked;
		locked = entry.selected;
		
		switch(type)
		{
		case BUILD_FAILED:
			String text = entry.successRate + "％";
			percentLabel.a((CharSequence) text);
			break;
		case CAT_LENGTH:
			updateVisibility();
			break;
		case CIVILIZATION:
			break;
		case NEW_CAT:
			updateHeightLabel(entry);
			updateVisibility();
			break;
		case NEW_CHALLENGE:
			updateHeightLabel(entry);
			updateVisibility();
			break;
		default:
			break;
		
		}
	}
	
	

}
