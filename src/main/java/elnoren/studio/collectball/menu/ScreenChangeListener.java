/*
 * Handles a click on screen.startButton2 with a click sound and a 0.75-second flip, after which
 * ScreenChangeCallback moves the game to GameScreen3.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import elnoren.easing.Quad;
import elnoren.studio.collectball.util.SoundManager;

class ScreenChangeListener extends ClickListener
{
    final GameScreen screen;
    ScreenChangeListener(final GameScreen screen)
    { this.screen = screen; }
    
    @Override
    public void clicked(final InputEvent event, final float x, final float y) 
    {            
        SoundManager.getInstance().playClick();
        // The X scale goes to 0, then -1, then 1 over three 0.25 s steps with Y at 1. The screen
        // switch waits for screen.tweenManager to finish the whole timeline.
        Timeline.createSequence().beginSequence().
            push(Tween.to(screen.startButton2, ActorAccessor.SCALE_XY, 0.25f).target(0.0f, 1.0f).ease(Quad.INOUT)).
            push(Tween.to(screen.startButton2, ActorAccessor.SCALE_XY, 0.25f).target(-1.0f, 1.0f).ease(Quad.INOUT)).
            push(Tween.to(screen.startButton2, ActorAccessor.SCALE_XY, 0.25f).target(1.0f, 1.0f).ease(Quad.INOUT)).
            end().setCallback(new ScreenChangeCallback(this)).start(screen.tweenManager);
    }
}
