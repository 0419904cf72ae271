package jp.telnevan.nyabel.common.data;

import jp.telnevan.nyabel.menu.MenuItemType;

/**
 * Public-field record; ability reuses MenuItemType values, and nothing is validated here.
 */
public class CatData {

	public String catName;
	public String catSpecies;
	public int health;
	public int attack;
	public float speed;
	public boolean unlocked;
	public boolean selected;
	public MenuItemType ability;
	public int cost;

}
