package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import elnoren.tween.ActionBuilder;
import elnoren.tween.Actions;
import elnoren.tween.equations.Interpolation;
import elnoren.studio.collectball.util.SoundManager;

/**
 * Handler for the button that toggles sound effects (the soundButton). The toggle happens in the
 * callback.
 */
class MusicToggleListener extends ClickListener
{
    final GameScreen screen;
    MusicToggleListener(final GameScreen screen)
    { this.screen = screen; }
    
    @Override
    public void clicked(final InputEvent event, final float x, final float y) 
    {                 
        SoundManager.getInstance().playClick();         
        ActionBuilder.create().begin().
            push(Actions.to(screen.soundButton, 3, 0.25f).target(0.0f, 1.0f).ease(Interpolation.smooth)).
            push(Actions.to(screen.soundButton, 3, 0.25f).target(-1.0f, 1.0f).ease(Interpolation.smooth)).
            push(Actions.to(screen.soundButton, 3, 0.25f).target(1.0f, 1.0f).ease(Interpolation.smooth)).
            end().setCallback(new MusicToggleCallback(this)).start(screen.tweenManager);
    }

}
