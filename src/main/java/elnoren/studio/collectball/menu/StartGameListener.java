package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import elnoren.easing.Quad;
import elnoren.studio.collectball.util.SoundManager;

/**
 * Handler for the pause button: enters the paused state with paused set to true, then shows the
 * pause menu after the bounce.
 */
class StartGameListener extends ClickListener
{
final GameScreen screen;
StartGameListener(final GameScreen screen)
{ this.screen = screen; }

@Override
public void clicked(final InputEvent event, final float x, final float y) 
{            
  // paused=true holds play still during the bounce, and pauseGame() in the callback shows the
  // pause menu.
  screen.state = GameScreen.statePaused;
  screen.paused = true;
  SoundManager.getInstance().playClick();
  Timeline.createSequence().beginSequence().
      push(Tween.to(screen.pauseButton, ActorAccessor.SCALE_XY, 0.25f).target(0.0f, 1.0f).ease(Quad.INOUT)).
      push(Tween.to(screen.pauseButton, ActorAccessor.SCALE_XY, 0.25f).target(-1.0f, 1.0f).ease(Quad.INOUT)).
      push(Tween.to(screen.pauseButton, ActorAccessor.SCALE_XY, 0.25f).target(1.0f, 1.0f).ease(Quad.INOUT)).
      end().setCallback(new StartGameCallback(this)).start(screen.tweenManager);
}

}
