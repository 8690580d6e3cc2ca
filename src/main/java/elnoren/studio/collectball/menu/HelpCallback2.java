/*
 * Tween callback run after the leadButton animation; it asks the platform layer to open the
 * privacy policy.
 */
package elnoren.studio.collectball.menu;

import elnoren.studio.collectball.CollectGame;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class HelpCallback2 implements TweenCallback {

	final HelpListener2 menu;

	HelpCallback2(HelpListener2 m) {
		menu = m;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {

		CollectGame.platformCallbacks.openPrivacyPolicy();
		
	}
}
