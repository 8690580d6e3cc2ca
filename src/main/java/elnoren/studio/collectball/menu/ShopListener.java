/*
 * Handles a click on screen.startButton1 with a click sound and a 0.75-second flip. When the flip
 * completes, ShopCallback switches to the GameScreen2 singleton and starts play.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import elnoren.easing.Quad;
import elnoren.studio.collectball.util.SoundManager;

class ShopListener extends ClickListener
{
    final GameScreen screen;
    ShopListener(final GameScreen screen)
    { this.screen = screen; }
    
    @Override
    public void clicked(final InputEvent event, final float x, final float y) 
    {            
        SoundManager.getInstance().playClick();
        // Steps of 0.25 s take the X scale to 0, then -1, then 1 with Y fixed at 1, so the button
        // ends at normal size.
        Timeline.createSequence().beginSequence().
            push(Tween.to(screen.startButton1, ActorAccessor.SCALE_XY, 0.25f).target(0.0f, 1.0f).ease(Quad.INOUT)).
            push(Tween.to(screen.startButton1, ActorAccessor.SCALE_XY, 0.25f).target(-1.0f, 1.0f).ease(Quad.INOUT)).
            push(Tween.to(screen.startButton1, ActorAccessor.SCALE_XY, 0.25f).target(1.0f, 1.0f).ease(Quad.INOUT)).
            end().setCallback(new ShopCallback(this)).start(screen.tweenManager);
    }

}
