package jp.dalsano.aid;

import android.graphics.drawable.AnimationDrawable;

/**
 * Starts an animation once its view has been attached.
 */
class SpinnerStarter implements Runnable {
	private final AnimationDrawable animation;

	SpinnerStarter(AnimationDrawable animation) {
		this.animation = animation;
	}

	public void run() {
		animation.start();
	}
}
