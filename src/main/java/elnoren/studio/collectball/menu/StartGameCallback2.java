/*
 * Ends the pause overlay after the continueButton animation: it clears waiting, hides the continue
 * and menu buttons and shows the pause button again.
 */
package elnoren.studio.collectball.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class StartGameCallback2 implements TweenCallback {

	final StartGameListener2 menu;


	StartGameCallback2(StartGameListener2 m) {
		menu = m;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		menu.menu.waiting = false;
		menu.menu.continueButton.setVisible(false);
		menu.menu.menuButton.setVisible(false);
		menu.menu.pauseButton.setVisible(true);
	}
}
