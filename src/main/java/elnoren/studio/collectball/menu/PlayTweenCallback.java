/*
 * When the menu button's flip completes, calls show() on the GameScreen held by the owning
 * PlayButtonListener.
 */
package elnoren.studio.collectball.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class PlayTweenCallback implements TweenCallback
{
final PlayButtonListener owner;

PlayTweenCallback(final PlayButtonListener owner)
{ this.owner = owner; }

@Override
public void onEvent(int type, BaseTween<?> source) 
{
	owner.screen.show();
}
}
