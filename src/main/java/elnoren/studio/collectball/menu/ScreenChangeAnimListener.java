package elnoren.studio.collectball.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import elnoren.studio.collectball.CollectGame;

/**
 * Switches the game to the GameScreen singleton after the press animation.
 */
class ScreenChangeAnimListener implements TweenCallback {
    final ScreenChangeClickListener parent;

    ScreenChangeAnimListener(ScreenChangeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        GameScreen gameScreen = GameScreen.getInstance();
        CollectGame.instance.setScreen(gameScreen);
        // Same order as the GameScreen3 switch: set the screen, show it, then start play.
        gameScreen.show();
        gameScreen.startGame();
    }
}
