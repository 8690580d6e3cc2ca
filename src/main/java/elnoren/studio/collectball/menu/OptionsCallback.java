/*
 * Once the start1Button animation ends, makes the GameScreen2 singleton the active screen of
 * CollectGame, then calls its show and startGame in that order.
 */
package elnoren.studio.collectball.menu;

import elnoren.studio.collectball.CollectGame;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class OptionsCallback implements TweenCallback {

	final OptionsListener menu;

	OptionsCallback(OptionsListener m) {
		menu = m;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		GameScreen2 gameScreen2 = GameScreen2.getInstance();
		CollectGame.instance.setScreen(gameScreen2);
		gameScreen2.show();
		gameScreen2.startGame();
		
	}
}
