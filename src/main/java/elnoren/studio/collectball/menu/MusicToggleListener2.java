package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import elnoren.studio.collectball.util.SoundManager;
import elnoren.tween.ActionBuilder;
import elnoren.tween.Actions;
import elnoren.tween.equations.Equations;

/**
 * Click handler for soundButton; the sound preference flips only after the tween, in
 * MusicToggleCallback2.
 */
class MusicToggleListener2 extends ClickListener {

	final GameScreen3 menu;

	MusicToggleListener2 (GameScreen3 m) {
		menu = m;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {

		SoundManager.getInstance().playClick();
		// Three parallel 0.25 s tweens of type 3 on soundButton, then the toggle callback.
		ActionBuilder.createSequence().beginParallel()
		.push(Actions.to(menu.soundButton, 3, 0.25f).target(0f, 1f)
				.ease(Equations.EASE))
				.push(Actions.to(menu.soundButton, 3, 0.25f).target(-1.0f, 1f)
						.ease(Equations.EASE))
						.push(Actions.to(menu.soundButton, 3, 0.25f).target(1f, 1f)
								.ease(Equations.EASE)).end()
								.setCallback(new MusicToggleCallback2(this)).start(menu.tweenManager);

	}
}
