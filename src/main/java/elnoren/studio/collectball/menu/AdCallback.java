/*
 * Tween callback that asks the owning listener's GameScreen3 to start a new run once the new-game
 * button animation ends.
 */
package elnoren.studio.collectball.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class AdCallback implements TweenCallback {

	final AdListener menu;

	AdCallback(AdListener m) {
		menu = m;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {

		menu.menu.startNewRun();
		
	}
}
