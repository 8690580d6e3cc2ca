/*
 * Responds to a click on GameScreen2's continue image with a click sound and a 0.75-second flip of
 * that image, after which MenuCallback unpauses play and restores the pause button.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import elnoren.easing.Quad;
import elnoren.studio.collectball.util.SoundManager;

/**
 * Continue handler on GameScreen2. The state is set to playing right away, and play is unpaused
 * after the bounce.
 */
class MenuListener extends ClickListener
{
final GameScreen2 screen;
MenuListener(final GameScreen2 screen)
{ this.screen = screen; }

@Override
public void clicked(final InputEvent event, final float x, final float y) 
{                                
  screen.state = GameScreen2.STATE_PLAYING; 
  SoundManager.getInstance().playClick();
  
  // Each of the three steps lasts 0.25 s: the X scale goes to 0, then to -1 for the mirrored face,
  // then back to 1, with Y kept at 1.
  Timeline.createSequence().beginSequence().
      push(Tween.to(screen.continueImage, ActorAccessor.SCALE_XY, 0.25f).target(0.0f, 1.0f).ease(Quad.INOUT)).
      push(Tween.to(screen.continueImage, ActorAccessor.SCALE_XY, 0.25f).target(-1.0f, 1.0f).ease(Quad.INOUT)).
      push(Tween.to(screen.continueImage, ActorAccessor.SCALE_XY, 0.25f).target(1.0f, 1.0f).ease(Quad.INOUT)).

      end().setCallback(new MenuCallback(this)).start(screen.tweenManager);
}
}
