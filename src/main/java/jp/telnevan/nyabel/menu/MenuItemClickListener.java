/*
 * Calls select and plays a tap sound from b() only when the item is completed and not locked.
 */
package jp.telnevan.nyabel.menu;

import jp.telnevan.nyabel.common.SoundManager;

class MenuItemClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener
{
	final MenuItem item;

	MenuItemClickListener(MenuItem item)
	{
		this.item = item;
	}

	@Override
	public void  b(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
		super.b(event, x, y);
		if(item.completed && !item.locked)
			{
			item.select();
			SoundManager.playTap();
			}
	}
}
