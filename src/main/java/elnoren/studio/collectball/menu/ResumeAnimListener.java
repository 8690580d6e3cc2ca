package elnoren.studio.collectball.menu;

import elnoren.tween.BaseTween;
import elnoren.tween.TweenCallback;

/**
 * Callback for the resume animation; calls the screen's resumeGame after the press effect.
 */
class ResumeAnimListener implements TweenCallback {
    final ResumeClickListener parent;

    ResumeAnimListener(ResumeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        parent.screen.resumeGame();
    }
}
