/*
 * Handles a click on screen.musicButton with a click sound and a 0.75-second flip.
 * SoundToggleCallback toggles the music only when the flip completes.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import elnoren.easing.Quad;
import elnoren.studio.collectball.util.SoundManager;

class SoundToggleListener extends ClickListener
{
    final GameScreen screen;
    SoundToggleListener(final GameScreen screen)
    { this.screen = screen; }
    
    @Override
    public void clicked(final InputEvent event, final float x, final float y)
    {                    
        SoundManager.getInstance().playClick();          
        // The X scale goes to 0, then -1, then 1 in 0.25 s steps with Y held at 1. The tween
        // advances only while screen.tweenManager is being updated.
        Timeline.createSequence().beginSequence().
            push(Tween.to(screen.musicButton, ActorAccessor.SCALE_XY, 0.25f).target(0.0f, 1.0f).ease(Quad.INOUT)).
            push(Tween.to(screen.musicButton, ActorAccessor.SCALE_XY, 0.25f).target(-1.0f, 1.0f).ease(Quad.INOUT)).
            push(Tween.to(screen.musicButton, ActorAccessor.SCALE_XY, 0.25f).target(1.0f, 1.0f).ease(Quad.INOUT)).
            end().setCallback(new SoundToggleCallback(this)).start(screen.tweenManager);
       
    }

}
