package elnoren.studio.collectball.menu;

import elnoren.studio.collectball.CollectGame;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Runs after the rate button tween; does nothing when CollectGame.platformCallbacks is null.
 */
class ExitCallback implements TweenCallback {

	final ExitListener menu;

	ExitCallback(ExitListener m) {
		menu = m;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {

		if(CollectGame.platformCallbacks!=null){
			CollectGame.platformCallbacks.rateApp();
		}
	}
}
