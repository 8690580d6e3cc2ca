/*
 * Completes the new-game button's flip by calling restart() on the GameScreen that
 * NextLevelListener holds.
 */
package elnoren.studio.collectball.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class NextLevelCallback implements TweenCallback
{
final NextLevelListener owner;

NextLevelCallback(final NextLevelListener owner)
{ this.owner = owner; }

@Override
public void onEvent(int type, BaseTween<?> source) 
{    
   owner.screen.restart();
}
}
