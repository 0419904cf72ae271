/*
 * Lays out one MenuItem per CatData in a column and names each "menu_item" plus its 1-based
 * position. refreshItems uses those names to find each row again and pass it the matching entry.
 */
package jp.telnevan.nyabel.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

import jp.telnevan.nyabel.assets.ActorTextUtils;
import jp.telnevan.nyabel.callback.ResultListener;
import jp.telnevan.nyabel.common.data.CatData;

public class MenuList extends com.badlogic.gdx.scenes.scene2d.Group
{
	final ResultPage screen;
	float scrollOffset = 0;
	private final float itemSpacing;
	private final float topInset;
	private final float bottomInset;

	public MenuList(ResultPage screen,  ArrayList<CatData> entries, MenuItemType type, ResultListener listener)
	{
		this.screen = screen;
		itemSpacing = 20;
		topInset = 0;
		bottomInset = 200;

		populate(entries, type, listener);
	}

	/**
	 * Entry i goes to the child named "menu_item" + (i + 1). Entries with no such child are
	 * skipped.
	 */
	public void refreshItems(ArrayList<CatData> entries, MenuItemType type)
	{
		//ぐるぐる回す
		for (int i = 0; i < entries.size(); i++)
		{
			for(Actor actor : getChildren())
			{
				if(ActorTextUtils.textEquals(actor, "menu_item" + (i+1)))
				{
					((MenuItem)actor).refresh(entries.get(i), type);
					break;
				}
			}
		}

	}



	public void populate( ArrayList<CatData> entries, MenuItemType type, ResultListener listener)
	{
		// The total height is 188 per entry plus the insets: three entries give 0 + 564 + 200 =
		// 764.
		float areaHeight = topInset + (188f * entries.size()) + bottomInset;
		c(areaHeight);

		int i = 1;
		for ( CatData entry : entries)
		{
			MenuItem item = new MenuItem(screen, entry, type, i, listener);
			// Row i is placed i steps of m() + itemSpacing below the top: in a 764 area with m()
			// 168, row 1 gets y 576.
			item.a(16,areaHeight - ((item.m() + itemSpacing) * i) - topInset);
			item.a("menu_item"+i);
			b(item);
			i++;
		}
	}
}
