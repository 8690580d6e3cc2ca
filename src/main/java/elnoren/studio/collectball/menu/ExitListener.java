package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import elnoren.studio.collectball.util.SoundManager;
import elnoren.tween.ActionBuilder;
import elnoren.tween.Actions;
import elnoren.tween.equations.Equations;

/**
 * Click handler for rateButton; opens rating through ExitCallback once the tween ends.
 */
class ExitListener extends ClickListener {

	final GameScreen3 menu;


	ExitListener (GameScreen3 m) {
		menu = m;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
			SoundManager.getInstance().playClick();
			// Three parallel 0.25 s tweens of type 3 on rateButton, then the callback.
			ActionBuilder.createSequence().beginParallel()
			.push(Actions.to(menu.rateButton, 3, 0.25f).target(0f, 1f)
					.ease(Equations.EASE))
					.push(Actions.to(menu.rateButton, 3, 0.25f).target(-1.0f, 1f)
							.ease(Equations.EASE))
							.push(Actions.to(menu.rateButton, 3, 0.25f).target(1f, 1f)
									.ease(Equations.EASE)).end()
									.setCallback(new ExitCallback(this)).start(menu.tweenManager);
	}
}
