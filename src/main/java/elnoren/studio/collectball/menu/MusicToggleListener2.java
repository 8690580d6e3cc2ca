/*
 * Click handler for soundButton. It plays the click sound, runs the button's 0.25 s scale
 * animation on the screen's tween manager and leaves the toggle to MusicToggleCallback2. The
 * preference and icon therefore change only after the animation completes, and each click starts
 * its own timeline and callback.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import elnoren.studio.collectball.util.SoundManager;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import elnoren.easing.Quad;

class MusicToggleListener2 extends ClickListener {

	final GameScreen3 menu;

	MusicToggleListener2 (GameScreen3 m) {
		menu = m;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {

		SoundManager.getInstance().playClick();
		// Three parallel 0.25 s scale tweens on soundButton, then the toggle callback.
		Timeline.createSequence().beginParallel()
		.push(Tween.to(menu.soundButton, ActorAccessor.SCALE_XY, 0.25f).target(0f, 1f)
				.ease(Quad.INOUT))
				.push(Tween.to(menu.soundButton, ActorAccessor.SCALE_XY, 0.25f).target(-1.0f, 1f)
						.ease(Quad.INOUT))
						.push(Tween.to(menu.soundButton, ActorAccessor.SCALE_XY, 0.25f).target(1f, 1f)
								.ease(Quad.INOUT)).end()
								.setCallback(new MusicToggleCallback2(this)).start(menu.tweenManager);

	}
}
