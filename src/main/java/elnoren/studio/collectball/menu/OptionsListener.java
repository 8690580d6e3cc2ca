package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import elnoren.studio.collectball.util.SoundManager;
import elnoren.tween.ActionBuilder;
import elnoren.tween.Actions;
import elnoren.tween.equations.Equations;

/**
 * Click handler for start1Button; switches to GameScreen2 after the tween.
 */
class OptionsListener extends ClickListener {

	final GameScreen3 menu;

	

	OptionsListener (GameScreen3 m) {
		menu = m;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.getInstance().playClick();
		// Three parallel 0.25 s tweens of type 3 on start1Button; OptionsCallback runs when they
		// end.
		ActionBuilder.createSequence().beginParallel()
		.push(Actions.to(menu.start1Button, 3, 0.25f).target(0f, 1f)
				.ease(Equations.EASE))
				.push(Actions.to(menu.start1Button, 3, 0.25f).target(-1.0f, 1f)
						.ease(Equations.EASE))
						.push(Actions.to(menu.start1Button, 3, 0.25f).target(1f, 1f)
								.ease(Equations.EASE)).end()
								.setCallback(new OptionsCallback(this)).start(menu.tweenManager);
	}
}
