/*
 * Applies the same hit test in touchDown and touchDragged. The actor under the point comes from
 * hit(x, y, true); if its v() reads "cat", it is started and counted through onCatTapped, and if
 * it reads "balloon", it is popped and given a(false). Every drag event over a cat counts as a
 * tap, so one drag can add several counts toward TableScreen's seven-tap balloon.
 */
package jp.telnevan.nyabel.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;

import jp.telnevan.nyabel.stage.Balloon;
import jp.telnevan.nyabel.cat.CatActor;

class TableTouchListener extends com.badlogic.gdx.scenes.scene2d.utils.DragListener {
	final TableScreen table;

	TableTouchListener(TableScreen tableScreen_) {
		table = tableScreen_;
	}

	@Override
	public void touchDragged(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer) {
		Actor hit;
		hit = table.hit(x, y, true);

		if (hit != null && hit.v() != null) {
			if (hit.v().toString().equals("cat")) {
				((CatActor) hit).start();
				table.onCatTapped();
			}

			if (hit.v().toString().equals("balloon")) {
				((Balloon) hit).pop();
				hit.a(false);
			}
		}

		super.touchDragged(event, x, y, pointer);
	}

	@Override
	public boolean touchDown(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer,
			int button) {

		Actor hit;
		hit = table.hit(x, y, true);

		if (hit != null && hit.v() != null) {
			if (hit.v().toString().equals("cat")) {
				((CatActor) hit).start();
				table.onCatTapped();
			}

			if (hit.v().toString().equals("balloon")) {
				((Balloon) hit).pop();
				hit.a(false);
			}
		}

		// Returning true makes libGDX route the rest of this touch, including drag events, to this
		// listener.
		return true;
	}
	
	@Override
	public void b(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y,
			int pointer, int button) {
		super.b(event, x, y, pointer, button);
	}
};
