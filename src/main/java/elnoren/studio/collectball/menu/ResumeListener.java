package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import elnoren.tween.ActionBuilder;
import elnoren.tween.Actions;
import elnoren.tween.equations.Interpolation;
import elnoren.studio.collectball.util.SoundManager;

/**
 * Bounces startButton3, then sets the state to paused and pauses the game.
 */
class ResumeListener extends ClickListener
{
    final GameScreen screen;
    ResumeListener(final GameScreen screen)
    { this.screen = screen; }
    
    @Override
    public void clicked(final InputEvent event, final float x, final float y) 
    {           
        SoundManager.getInstance().playClick();         
        ActionBuilder.create().begin().
            push(Actions.to(screen.startButton3, 3, 0.25f).target(0.0f, 1.0f).ease(Interpolation.smooth)).
            push(Actions.to(screen.startButton3, 3, 0.25f).target(-1.0f, 1.0f).ease(Interpolation.smooth)).
            push(Actions.to(screen.startButton3, 3, 0.25f).target(1.0f, 1.0f).ease(Interpolation.smooth)).
            end().setCallback(new ResumeCallback(this)).start(screen.tweenManager);
    }

}
