package elnoren.studio.collectball.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Shows the pause menu once the pause button's bounce has finished.
 */
class StartGameCallback implements TweenCallback
{
final StartGameListener owner;

StartGameCallback(final StartGameListener owner)
{ this.owner = owner; }

@Override
public void onEvent(int type, BaseTween<?> source) 
{
    owner.screen.pauseGame();            
}
}
