package elnoren.studio.collectball.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Runs after the pause button tween and calls pauseGame on the screen.
 */
class PauseCallback implements TweenCallback {

	final PauseListener menu;

	PauseCallback(PauseListener m) {
		menu = m;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {

		menu.menu.pauseGame();
		
	}
}
