/*
 * Click handler for continueButton. It returns GameScreen3 to the playing state at once, plays a
 * click and animates the button. After the animation, StartGameCallback2 clears waiting and swaps
 * which buttons are visible.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import elnoren.studio.collectball.util.SoundManager;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import elnoren.easing.Quad;

class StartGameListener2 extends ClickListener {

	final GameScreen3 menu;


	StartGameListener2 (GameScreen3 m) {
		menu = m;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Because this is set before the animation, the state is already playing during those 0.25
		// s while waiting stays true, and a Back press then calls pauseGame.
		menu.state = GameScreen3.STATE_PLAYING;
		SoundManager.getInstance().playClick();
		// Three parallel scale tweens on the same button, each 0.25 s, with targets
		// (0,1), (-1,1) and (1,1); the callback fires when the group ends.
		Timeline.createSequence().beginParallel()
		.push(Tween.to(menu.continueButton, ActorAccessor.SCALE_XY, 0.25f).target(0f, 1f)
				.ease(Quad.INOUT))
				.push(Tween.to(menu.continueButton, ActorAccessor.SCALE_XY, 0.25f).target(-1.0f, 1f)
						.ease(Quad.INOUT))
						.push(Tween.to(menu.continueButton, ActorAccessor.SCALE_XY, 0.25f).target(1f, 1f)
								.ease(Quad.INOUT)).end()
								.setCallback(new StartGameCallback2(this)).start(menu.tweenManager);
	}
}
