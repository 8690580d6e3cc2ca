/*
 * Click handler for leadButton. It plays the click sound and spins the button with three parallel
 * scale tweens driven by the screen's tweenManager, which has to be updated each frame for the
 * animation and its callback to run. HelpCallback2 then opens the privacy policy, and the screen
 * state is left as it is.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import elnoren.studio.collectball.util.SoundManager;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import elnoren.easing.Quad;

class HelpListener2 extends ClickListener {

	final GameScreen3 menu;

	HelpListener2 (GameScreen3 m) {
		menu = m;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.getInstance().playClick();
		// Three parallel 0.25 s scale tweens on leadButton; HelpCallback2 runs when they
		// complete.
		Timeline.createSequence().beginParallel()
		.push(Tween.to(menu.leadButton, ActorAccessor.SCALE_XY, 0.25f).target(0f, 1f)
				.ease(Quad.INOUT))
				.push(Tween.to(menu.leadButton, ActorAccessor.SCALE_XY, 0.25f).target(-1.0f, 1f)
						.ease(Quad.INOUT))
						.push(Tween.to(menu.leadButton, ActorAccessor.SCALE_XY, 0.25f).target(1f, 1f)
								.ease(Quad.INOUT)).end()
								.setCallback(new HelpCallback2(this)).start(menu.tweenManager);
	}
}
