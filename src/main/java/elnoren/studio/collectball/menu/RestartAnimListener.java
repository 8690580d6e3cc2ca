/*
 * Fires when the new-game button's animation finishes and calls restartGame on the screen held by
 * the parent click listener.
 */
package elnoren.studio.collectball.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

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
