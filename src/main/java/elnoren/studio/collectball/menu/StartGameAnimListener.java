/*
 * Runs when the menu button's animation completes and calls show() again on the screen, which the
 * click listener has already set idle.
 */
package elnoren.studio.collectball.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class StartGameAnimListener implements TweenCallback {

    final StartGameClickListener parent;

    StartGameAnimListener(StartGameClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        parent.screen.show();
    }
}
