/*
 * Shows a TowerBackground whose stage comes first from StageResolver.stageAt(currentY) and later
 * from update(era). startScroll passes a SlideInAction to a(). Each onComplete clears actions and,
 * when k() is zero or more, passes a RiseAction to a(), calls startScroll on the parent
 * BackgroundView and pushes SCROLL_TOWER to the front of ActionQueue.
 */
package jp.telnevan.nyabel.menu;

import jp.telnevan.nyabel.assets.ActionQueue;
import jp.telnevan.nyabel.assets.Era;
import jp.telnevan.nyabel.assets.TowerAction;
import jp.telnevan.nyabel.action.ActionListener;
import jp.telnevan.nyabel.action.RiseAction;
import jp.telnevan.nyabel.action.SlideInAction;
import jp.telnevan.nyabel.action.TowerBreakSequence;
import jp.telnevan.nyabel.stage.TowerBackground;
import jp.telnevan.nyabel.cat.CatType;
import jp.telnevan.nyabel.common.StageResolver;

/**
 * Scrolling tower view; runs its slide and rise actions and is notified
 * when they complete.
 */
public class ScrollTowerScreen extends BaseScreen implements ActionListener {
	TowerBackground tower;


	public ScrollTowerScreen(float currentY) {
		tower = new TowerBackground();
		
		tower.setStage(StageResolver.stageAt(currentY));
		b(tower);
	}

	private boolean isAboveGround() {
		return k() >= 0;
	}

	private void finish() {
		a(new RiseAction(this));
		// getParent() must return a BackgroundView, or the cast throws.
		BackgroundView game = (BackgroundView) getParent();
		game.startScroll();
	}

	public void startScroll() {
		a(new SlideInAction(this));
	}

	@Override
	public void onComplete() {
		clearActions();

		if (isAboveGround()) {
			finish();
			// The push comes before ActionQueue.reset below, which runs on every completion
			// whether or not this branch was taken.
			ActionQueue.pushFront(TowerAction.SCROLL_TOWER);
		}

		ActionQueue.reset();
	}

	@Override
	public void a(float delta) {
		super.a(delta);
	}

	@Override
	public void a(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
		super.a(batch, parentAlpha);
	}

	public void dropBlock(CatType catType) {
		a(new TowerBreakSequence(catType, k()));
	}

	@Override
	public void update(Era era) {
		tower.setStage(era);
	}

}
