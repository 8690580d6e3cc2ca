/*
 * Once the start3Button animation ends, makes the GameScreen singleton the active screen of
 * CollectGame, then calls show and startGame on it in that order.
 */
package elnoren.studio.collectball.menu;

import elnoren.studio.collectball.CollectGame;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class LevelSelectCallback implements TweenCallback {

	final LevelSelectListener menu;

	LevelSelectCallback(LevelSelectListener m) {
		menu = m;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		GameScreen gameScreen = GameScreen.getInstance();
		CollectGame.instance.setScreen(gameScreen);
		gameScreen.show();
		gameScreen.startGame();
		
	}
}
