package elnoren.studio.collectball.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Runs after the menu press animation and moves the screen to the paused state.
 */
class MenuAnimListener implements TweenCallback {

    final MenuClickListener parent;

    MenuAnimListener(MenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        // The state is set before pauseGame, so the back key resumes rather than restarts.
        parent.screen.state = GameScreen2.STATE_PAUSED;
        parent.screen.pauseGame();
    }
}
