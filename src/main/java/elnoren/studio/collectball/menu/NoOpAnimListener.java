package elnoren.studio.collectball.menu;

import elnoren.tween.BaseTween;
import elnoren.tween.TweenCallback;

/**
 * Tween callback that does nothing, for tweens that need a listener.
 */
class NoOpAnimListener implements TweenCallback {
    final GameScreen2 screen;
    NoOpAnimListener(GameScreen2 screen) {
        this.screen = screen;
    }
    @Override
    public void onEvent(int type, BaseTween<?> source) {

    }
}
