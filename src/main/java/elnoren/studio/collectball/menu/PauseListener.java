package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import elnoren.studio.collectball.util.SoundManager;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import elnoren.easing.Quad;

/**
 * Click handler for pauseButton; sets paused and waiting before the tween, then calls pauseGame
 * in the callback.
 */
class PauseListener extends ClickListener {

	final GameScreen3 menu;

	PauseListener (GameScreen3 m) {
		menu = m;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		menu.state = GameScreen3.STATE_PAUSED;
		menu.waiting = true;
		SoundManager.getInstance().playClick();
		// Three parallel 0.25 s scale tweens on pauseButton; PauseCallback runs when they end.
		Timeline.createSequence().beginParallel()
		.push(Tween.to(menu.pauseButton, ActorAccessor.SCALE_XY, 0.25f).target(0f, 1f)
				.ease(Quad.INOUT))
				.push(Tween.to(menu.pauseButton, ActorAccessor.SCALE_XY, 0.25f).target(-1.0f, 1f)
						.ease(Quad.INOUT))
						.push(Tween.to(menu.pauseButton, ActorAccessor.SCALE_XY, 0.25f).target(1f, 1f)
								.ease(Quad.INOUT)).end()
								.setCallback(new PauseCallback(this)).start(menu.tweenManager);


	}
}
