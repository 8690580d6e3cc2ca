/*
 * Plays a click and flips screen.soundButton when it is clicked. MusicToggleCallback changes the
 * sound preference and icon only when the 0.75-second flip completes.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import elnoren.easing.Quad;
import elnoren.studio.collectball.util.SoundManager;

class MusicToggleListener extends ClickListener
{
    final GameScreen screen;
    MusicToggleListener(final GameScreen screen)
    { this.screen = screen; }
    
    @Override
    public void clicked(final InputEvent event, final float x, final float y) 
    {                 
        SoundManager.getInstance().playClick();         
        // Three 0.25 s steps take the X scale to 0, then -1, then back to 1 with Y fixed at 1, so
        // the icon swaps after the button faces forward again.
        Timeline.createSequence().beginSequence().
            push(Tween.to(screen.soundButton, ActorAccessor.SCALE_XY, 0.25f).target(0.0f, 1.0f).ease(Quad.INOUT)).
            push(Tween.to(screen.soundButton, ActorAccessor.SCALE_XY, 0.25f).target(-1.0f, 1.0f).ease(Quad.INOUT)).
            push(Tween.to(screen.soundButton, ActorAccessor.SCALE_XY, 0.25f).target(1.0f, 1.0f).ease(Quad.INOUT)).
            end().setCallback(new MusicToggleCallback(this)).start(screen.tweenManager);
    }

}
