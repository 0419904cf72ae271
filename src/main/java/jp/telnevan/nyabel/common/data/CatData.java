package jp.telnevan.nyabel.common.data;

import jp.telnevan.nyabel.menu.MenuItemType;

/**
 * Public-field record; type reuses MenuItemType values, and nothing is validated here.
 */
public class CatData {

	public String catName;
	public String description;
	public int successRate;
	public int price;
	public float buildLength;
	public boolean unlocked;
	public boolean selected;
	public MenuItemType type;
	public int itemId;

}
