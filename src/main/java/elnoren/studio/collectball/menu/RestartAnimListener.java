package elnoren.studio.collectball.menu;

import elnoren.tween.BaseTween;
import elnoren.tween.TweenCallback;

/**
 * Callback for the restart animation; calls restartGame once the press effect finishes.
 */
class RestartAnimListener implements TweenCallback {
    final RestartClickListener parent;

    RestartAnimListener(RestartClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        parent.screen.restartGame();
    }
}
