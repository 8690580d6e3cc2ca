/*
 * After the start2Button animation, marks the screen as playing and then starts the game on it.
 */
package elnoren.studio.collectball.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class RestartCallback implements TweenCallback {

	final RestartListener menu;

	RestartCallback(RestartListener m) {
		menu = m;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {

		// The state is set first, so it already reads playing while startGame runs.
		menu.menu.state = GameScreen3.STATE_PLAYING;
		menu.menu.startGame();
		
	}
}
