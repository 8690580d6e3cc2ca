package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import elnoren.tween.ActionBuilder;
import elnoren.tween.Actions;
import elnoren.tween.equations.Interpolation;
import elnoren.studio.collectball.util.SoundManager;

/**
 * Switches from startButton2 to GameScreen3 once the bounce ends.
 */
class ScreenChangeListener extends ClickListener
{
    final GameScreen screen;
    ScreenChangeListener(final GameScreen screen)
    { this.screen = screen; }
    
    @Override
    public void clicked(final InputEvent event, final float x, final float y) 
    {            
        SoundManager.getInstance().playClick();
        ActionBuilder.create().begin().
            push(Actions.to(screen.startButton2, 3, 0.25f).target(0.0f, 1.0f).ease(Interpolation.smooth)).
            push(Actions.to(screen.startButton2, 3, 0.25f).target(-1.0f, 1.0f).ease(Interpolation.smooth)).
            push(Actions.to(screen.startButton2, 3, 0.25f).target(1.0f, 1.0f).ease(Interpolation.smooth)).
            end().setCallback(new ScreenChangeCallback(this)).start(screen.tweenManager);
    }
}
