package elnoren.studio.collectball.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import elnoren.studio.collectball.CollectGame;

/**
 * Switches the game to the GameScreen3 singleton after the press animation.
 */
class GameStartAnimListener implements TweenCallback {
    final GameStartClickListener parent;

    GameStartAnimListener(GameStartClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        GameScreen3 game = GameScreen3.getInstance();
        CollectGame.instance.setScreen(game);
        // show() is called again after setScreen, and the new screen then starts play.
        game.show();
        game.startGame();
    }
}
