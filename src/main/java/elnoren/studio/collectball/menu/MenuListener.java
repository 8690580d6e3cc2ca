package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import elnoren.tween.ActionBuilder;
import elnoren.tween.Actions;
import elnoren.tween.equations.Interpolation;
import elnoren.studio.collectball.util.SoundManager;

/**
 * Continue handler on GameScreen2. The state is set to paused right away, and play is unpaused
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
  // The state is set before the tween starts.
  screen.state = GameScreen2.STATE_PAUSED; 
  SoundManager.getInstance().playClick();
  
  ActionBuilder.create().begin().
      push(Actions.to(screen.continueImage, 3, 0.25f).target(0.0f, 1.0f).ease(Interpolation.smooth)).
      push(Actions.to(screen.continueImage, 3, 0.25f).target(-1.0f, 1.0f).ease(Interpolation.smooth)).
      push(Actions.to(screen.continueImage, 3, 0.25f).target(1.0f, 1.0f).ease(Interpolation.smooth)).

      end().setCallback(new MenuCallback(this)).start(screen.tweenManager);
}
}
