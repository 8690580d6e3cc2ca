package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import elnoren.tween.ActionBuilder;
import elnoren.tween.Actions;
import elnoren.tween.equations.Interpolation;
import elnoren.studio.collectball.util.SoundManager;

/**
 * Handler for the pause button: enters the playing state with paused set to true, then resumes the
 * game after the bounce.
 */
class StartGameListener extends ClickListener
{
final GameScreen screen;
StartGameListener(final GameScreen screen)
{ this.screen = screen; }

@Override
public void clicked(final InputEvent event, final float x, final float y) 
{            
  // Playing together with paused=true holds play still during the bounce, and resumeGame() in the
  // callback starts it.
  screen.state = GameScreen.statePlaying;
  screen.paused = true;
  SoundManager.getInstance().playClick();
  ActionBuilder.create().begin().
      push(Actions.to(screen.pauseButton, 3, 0.25f).target(0.0f, 1.0f).ease(Interpolation.smooth)).
      push(Actions.to(screen.pauseButton, 3, 0.25f).target(-1.0f, 1.0f).ease(Interpolation.smooth)).
      push(Actions.to(screen.pauseButton, 3, 0.25f).target(1.0f, 1.0f).ease(Interpolation.smooth)).
      end().setCallback(new StartGameCallback(this)).start(screen.tweenManager);
}

}
