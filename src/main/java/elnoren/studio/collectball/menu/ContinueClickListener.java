package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import elnoren.studio.collectball.util.SoundManager;
import elnoren.tween.ActionBuilder;
import elnoren.tween.Actions;
import elnoren.tween.equations.Equations;

class ContinueClickListener extends ClickListener
{
    final GameScreen screen;
    
    ContinueClickListener(final GameScreen screen) {
        super();
        this.screen = screen;
    }
    
    /**
     * Plays three 0.25 s tweens in sequence on the button and only resumes the game once they have
     * finished.
     */
    @Override
    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        this.screen.state = GameScreen.statePaused;
        SoundManager.getInstance().playClick();
        ActionBuilder.obtain().begin()
            .add(Actions.tween(this.screen.continueButton, 3, 0.25f).range(0.0f, 1.0f).ease(Equations.EASE))
            .add(Actions.tween(this.screen.continueButton, 3, 0.25f).range(-1.0f, 1.0f).ease(Equations.EASE))
            .add(Actions.tween(this.screen.continueButton, 3, 0.25f).range(1.0f, 1.0f).ease(Equations.EASE))
            .finish()
            .onComplete(new ContinueTweenCallback(this)).start(this.screen.tweenManager);
    }
}
