/*
 * After the startButton2 flip, makes the GameScreen3 singleton the current screen of
 * CollectGame.instance, then calls its show() and then its startGame().
 */
package elnoren.studio.collectball.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import elnoren.studio.collectball.CollectGame;

class ScreenChangeCallback implements TweenCallback
{
final ScreenChangeListener owner;

ScreenChangeCallback(final ScreenChangeListener owner)
{ this.owner = owner; }

@Override
public void onEvent(int type, BaseTween<?> source) 
{  
  GameScreen3 game = GameScreen3.getInstance();
  CollectGame.instance.setScreen(game);
  game.show();
  game.startGame();
}
}
