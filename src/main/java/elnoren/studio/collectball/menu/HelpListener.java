/*
 * Runs a flip animation on screen.rateButton when it is clicked. Once the flip completes,
 * HelpCallback asks the platform to rate the app. The tween only advances while
 * screen.tweenManager is being updated.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import elnoren.easing.Quad;
import elnoren.studio.collectball.util.SoundManager;

class HelpListener extends ClickListener
{
    final GameScreen screen;
    HelpListener(final GameScreen screen)
    { this.screen = screen; }
    
    @Override
    public void clicked(final InputEvent event, final float x, final float y) 
    {                                         
        SoundManager.getInstance().playClick();         
        // The X scale goes to 0, then to -1 (mirrored), then back to 1, with Y held at 1. Each
        // step takes 0.25 s, so the callback fires after 0.75 s.
        Timeline.createSequence().beginSequence().
            push(Tween.to(screen.rateButton, ActorAccessor.SCALE_XY, 0.25f).target(0.0f, 1.0f).ease(Quad.INOUT)).
            push(Tween.to(screen.rateButton, ActorAccessor.SCALE_XY, 0.25f).target(-1.0f, 1.0f).ease(Quad.INOUT)).
            push(Tween.to(screen.rateButton, ActorAccessor.SCALE_XY, 0.25f).target(1.0f, 1.0f).ease(Quad.INOUT)).
            end().setCallback(new HelpCallback(this)).start(screen.tweenManager);
    }

}
