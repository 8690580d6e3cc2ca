package elnoren.studio.collectball.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import elnoren.studio.collectball.CollectGame;

/**
 * Switches to the GameScreen2 singleton and starts play.
 */
class ShopCallback implements TweenCallback
{
final ShopListener owner;

ShopCallback(final ShopListener owner)
{ this.owner = owner; }

@Override
public void onEvent(int type, BaseTween<?> source) 
{  
  GameScreen2 game = GameScreen2.getInstance();
  CollectGame.instance.setScreen(game);
  game.show();
  // startGame() runs after show(), so play starts on a fresh round.
  game.startGame();
}
}
