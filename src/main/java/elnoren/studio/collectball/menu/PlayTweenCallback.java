package elnoren.studio.collectball.menu;

import elnoren.tween.BaseTween;
import elnoren.tween.TweenCallback;

/**
 * Runs once the play button bounce has finished and calls show() on the owning screen.
 */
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
