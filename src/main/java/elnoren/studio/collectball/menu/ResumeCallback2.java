/*
 * Tween callback that calls show on the screen again once the menuButton animation ends.
 */
package elnoren.studio.collectball.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class ResumeCallback2 implements TweenCallback {

	final ResumeListener2 menu;

	ResumeCallback2(ResumeListener2 m) {
		menu = m;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {

		menu.menu.show();

	}
}
