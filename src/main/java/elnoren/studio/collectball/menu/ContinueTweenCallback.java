/*
 * Completes the resume that ContinueClickListener starts, once its flip animation ends. It clears
 * the screen's paused flag so render() steps the world again, hides the continue and menu buttons
 * and shows the pause button, which undoes pauseGame().
 */
package elnoren.studio.collectball.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class ContinueTweenCallback implements TweenCallback
{
    final ContinueClickListener clickListener;
    
    ContinueTweenCallback(final ContinueClickListener clickListener) {
        this.clickListener = clickListener;
    }
    
    @Override
    public void onEvent(final int type, final BaseTween<?> source) {
        this.clickListener.screen.paused = false;
        this.clickListener.screen.continueButton.setVisible(false);
        this.clickListener.screen.menuButton.setVisible(false);
        this.clickListener.screen.pauseButton.setVisible(true);
    }
}
