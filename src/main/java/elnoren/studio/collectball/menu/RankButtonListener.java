/*
 * Handles a click on screen.leadButton with a click sound and a 0.75-second flip. On completion,
 * RankTweenCallback asks the platform to show the leaderboard.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import elnoren.easing.Quad;
import elnoren.studio.collectball.util.SoundManager;

class RankButtonListener extends ClickListener
{
    final GameScreen screen;
    RankButtonListener(final GameScreen screen)
    { this.screen = screen; }
    
    @Override
    public void clicked(final InputEvent event, final float x, final float y) 
    {                              
        SoundManager.getInstance().playClick();          
        // The X scale moves to 0, then -1, then 1 in 0.25 s steps while Y stays at 1. The timeline
        // advances only while screen.tweenManager is being updated.
        Timeline.createSequence().beginSequence().
            push(Tween.to(screen.leadButton, ActorAccessor.SCALE_XY, 0.25f).target(0.0f, 1.0f).ease(Quad.INOUT)).
            push(Tween.to(screen.leadButton, ActorAccessor.SCALE_XY, 0.25f).target(-1.0f, 1.0f).ease(Quad.INOUT)).
            push(Tween.to(screen.leadButton, ActorAccessor.SCALE_XY, 0.25f).target(1.0f, 1.0f).ease(Quad.INOUT)).
            end().setCallback(new RankTweenCallback(this)).start(screen.tweenManager);
    }

}
