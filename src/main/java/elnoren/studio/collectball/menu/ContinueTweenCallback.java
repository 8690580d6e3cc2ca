package elnoren.studio.collectball.menu;

import elnoren.tween.BaseTween;
import elnoren.tween.TweenCallback;

class ContinueTweenCallback implements TweenCallback
{
    final ContinueClickListener clickListener;
    
    ContinueTweenCallback(final ContinueClickListener clickListener) {
        this.clickListener = clickListener;
    }
    
    /**
     * Runs once the continue animation ends: unfreezes the physics and goes back to the in-game
     * pause button.
     */
    @Override
    public void onEvent(final int n, final BaseTween<?> baseTween) {
        this.clickListener.screen.paused = false;
        this.clickListener.screen.continueButton.setVisible(false);
        this.clickListener.screen.menuButton.setVisible(false);
        this.clickListener.screen.pauseButton.setVisible(true);
    }
}
