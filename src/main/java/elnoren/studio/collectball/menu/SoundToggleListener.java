package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import elnoren.tween.ActionBuilder;
import elnoren.tween.Actions;
import elnoren.tween.equations.Interpolation;
import elnoren.studio.collectball.util.SoundManager;

/**
 * Handler for the button that toggles music (the musicButton). The toggle itself happens in the
 * tween callback, after the bounce.
 */
class SoundToggleListener extends ClickListener
{
    final GameScreen screen;
    SoundToggleListener(final GameScreen screen)
    { this.screen = screen; }
    
    @Override
    public void clicked(final InputEvent event, final float x, final float y)
    {                    
        SoundManager.getInstance().playClick();          
        // Two taps within about 0.75 s queue two callbacks, and each one flips the setting.
        ActionBuilder.create().begin().
            push(Actions.to(screen.musicButton, 3, 0.25f).target(0.0f, 1.0f).ease(Interpolation.smooth)).
            push(Actions.to(screen.musicButton, 3, 0.25f).target(-1.0f, 1.0f).ease(Interpolation.smooth)).
            push(Actions.to(screen.musicButton, 3, 0.25f).target(1.0f, 1.0f).ease(Interpolation.smooth)).
            end().setCallback(new SoundToggleCallback(this)).start(screen.tweenManager);
       
    }

}
