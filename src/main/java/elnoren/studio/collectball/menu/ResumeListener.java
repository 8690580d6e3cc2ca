/*
 * Handles a click on screen.startButton3 with a click sound and a flip animation. The screen's
 * state is left alone until ResumeCallback runs at the end of the flip.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import elnoren.easing.Quad;
import elnoren.studio.collectball.util.SoundManager;

class ResumeListener extends ClickListener
{
    final GameScreen screen;
    ResumeListener(final GameScreen screen)
    { this.screen = screen; }
    
    @Override
    public void clicked(final InputEvent event, final float x, final float y) 
    {           
        SoundManager.getInstance().playClick();         
        // Three 0.25 s steps, with the X scale going to 0, then -1, then 1 and Y at 1, give a
        // 0.75-second delay before play starts.
        Timeline.createSequence().beginSequence().
            push(Tween.to(screen.startButton3, ActorAccessor.SCALE_XY, 0.25f).target(0.0f, 1.0f).ease(Quad.INOUT)).
            push(Tween.to(screen.startButton3, ActorAccessor.SCALE_XY, 0.25f).target(-1.0f, 1.0f).ease(Quad.INOUT)).
            push(Tween.to(screen.startButton3, ActorAccessor.SCALE_XY, 0.25f).target(1.0f, 1.0f).ease(Quad.INOUT)).
            end().setCallback(new ResumeCallback(this)).start(screen.tweenManager);
    }

}
