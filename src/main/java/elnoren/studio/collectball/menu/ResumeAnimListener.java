package elnoren.studio.collectball.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Callback for the pause button's animation; calls the screen's pauseGame after the press effect.
 */
class ResumeAnimListener implements TweenCallback {
    final ResumeClickListener parent;

    ResumeAnimListener(ResumeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        parent.screen.pauseGame();
    }
}
