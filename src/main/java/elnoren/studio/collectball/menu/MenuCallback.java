/*
 * Finishes the continue action on a GameScreen2: it clears paused so play resumes, hides the
 * continue and menu images, and shows the pause button again.
 */
package elnoren.studio.collectball.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class MenuCallback implements TweenCallback
{
final MenuListener owner;

MenuCallback(final MenuListener owner)
{ this.owner = owner; }

@Override
public void onEvent(int type, BaseTween<?> source) 
{ 
    owner.screen.paused = false;    //GAME UNPAUSED
    owner.screen.continueImage.setVisible(false);
    owner.screen.menuImage.setVisible(false);
    owner.screen.pauseImage.setVisible(true);
}
}
