/*
 * Tween callback run after the rate button's animation; it asks the platform layer to open the app
 * rating flow.
 */
package elnoren.studio.collectball.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import elnoren.studio.collectball.CollectGame;

class InfoAnimListener implements TweenCallback {
    final InfoClickListener parent;

    InfoAnimListener(InfoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        // When platformCallbacks is null, the animation still finishes but nothing else happens.
        if (CollectGame.platformCallbacks != null)
            CollectGame.platformCallbacks.rateApp();
    }
}
