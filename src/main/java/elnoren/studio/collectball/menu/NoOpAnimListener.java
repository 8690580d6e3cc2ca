/*
 * Tween callback whose onEvent does nothing. It can be passed wherever a callback is required but
 * no follow-up should run.
 */
package elnoren.studio.collectball.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class NoOpAnimListener implements TweenCallback {
    final GameScreen2 screen;
    NoOpAnimListener(GameScreen2 screen) {
        this.screen = screen;
    }
    @Override
    public void onEvent(int type, BaseTween<?> source) {

    }
}
