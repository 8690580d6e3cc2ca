package elnoren.studio.collectball.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Runs after the menu press animation and starts play.
 */
class MenuAnimListener implements TweenCallback {

    final MenuClickListener parent;

    MenuAnimListener(MenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        // The state is set before startGame, so the back key pauses rather than restarts.
        parent.screen.state = GameScreen2.STATE_PLAYING;
        parent.screen.startGame();
    }
}
