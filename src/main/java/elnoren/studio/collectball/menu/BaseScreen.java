package elnoren.studio.collectball.menu;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;

import aurelienribon.tweenengine.TweenManager;

/**
 * What the three game screens share: the world stage each builds in show() and the tween manager
 * that animates its buttons and labels.
 */
public abstract class BaseScreen implements Screen {
	public Stage stage;
	public TweenManager tweenManager;

	/**
	 * A new manager, so no tween of the last round runs on.
	 */
	public void reset() {
		tweenManager = new TweenManager();
	}

	/**
	 * Both are empty: hiding or disposing a screen frees neither its stage nor its tweens.
	 */
	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
	}
}
