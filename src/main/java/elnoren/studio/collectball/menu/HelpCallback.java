package elnoren.studio.collectball.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import elnoren.studio.collectball.CollectGame;

/**
 * Calls rateApp() only when platformCallbacks is set, and does nothing otherwise.
 */
class HelpCallback implements TweenCallback
{
final HelpListener owner;

HelpCallback(final HelpListener owner)
{ this.owner = owner; }

@Override
public void onEvent(int type, BaseTween<?> source) 
{
    if (CollectGame.platformCallbacks != null) {   CollectGame.platformCallbacks.rateApp();   }
}
}
