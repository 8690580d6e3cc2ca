/*
 * Handles a click on screen.menuButton by setting the ready state and playing a click. It then
 * starts a 0.75-second flip of the button, and on completion PlayTweenCallback calls the screen's
 * show().
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import elnoren.easing.Quad;
import elnoren.studio.collectball.CollectGame;
import elnoren.studio.collectball.util.SoundManager;

class PlayButtonListener extends ClickListener
{
	final GameScreen screen;
	PlayButtonListener(final GameScreen screen)
	{	this.screen = screen; }
	@Override
	public void clicked(final InputEvent event, final float x, final float y) 
	{
		screen.state = GameScreen.stateReady;
		SoundManager.getInstance().playClick();			
		// The X scale goes to 0, then -1, then 1 in 0.25 s steps.
		Timeline.createSequence().beginSequence().
			push(Tween.to(screen.menuButton, ActorAccessor.SCALE_XY, 0.25f).target(0.0f, 1.0f).ease(Quad.INOUT)).
			push(Tween.to(screen.menuButton, ActorAccessor.SCALE_XY, 0.25f).target(-1.0f, 1.0f).ease(Quad.INOUT)).
			push(Tween.to(screen.menuButton, ActorAccessor.SCALE_XY, 0.25f).target(1.0f, 1.0f).ease(Quad.INOUT)).
			end().setCallback(new PlayTweenCallback(this)).start(screen.tweenManager);
		
			// Unlike the flip, the interstitial load and show run during the click itself, and
			// they run on every click.
			CollectGame.platformCallbacks.loadInterstitialAd();
			CollectGame.platformCallbacks.showInterstitialAd();
	}

}
