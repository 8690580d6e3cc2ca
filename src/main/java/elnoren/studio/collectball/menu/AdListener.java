/*
 * Click handler for the new-game button. It puts GameScreen3 in the menu state, plays a click and
 * animates newButton on the screen's tween manager. AdCallback starts the run when the animation
 * ends. It also counts clicks in a static counter on CollectMainActivity and shows an interstitial
 * ad on alternate clicks.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import elnoren.studio.collectball.CollectGame;
import elnoren.studio.collectball.CollectMainActivity;
import elnoren.studio.collectball.util.SoundManager;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import elnoren.easing.Quad;

class AdListener extends ClickListener {

	final GameScreen3 menu;

	AdListener (GameScreen3 m) {
		menu = m;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// The state changes at once, before the 0.25 s animation ends, so BackKeyHandler already
		// treats the screen as the menu while the button spins.
		menu.state = GameScreen3.STATE_MENU;
		
		SoundManager.getInstance().playClick();
		// Three parallel 0.25 s scale tweens on newButton; AdCallback starts the run when they
		// end.
		Timeline.createSequence().beginParallel()
		.push(Tween.to(menu.newButton, ActorAccessor.SCALE_XY, 0.25f).target(0f, 1f)
				.ease(Quad.INOUT))
				.push(Tween.to(menu.newButton, ActorAccessor.SCALE_XY, 0.25f).target(-1.0f, 1f)
						.ease(Quad.INOUT))
						.push(Tween.to(menu.newButton, ActorAccessor.SCALE_XY, 0.25f).target(1f, 1f)
								.ease(Quad.INOUT)).end()
								.setCallback(new AdCallback(this)).start(menu.tweenManager);

		// ad on every second new game
		if(CollectMainActivity.interstitialCounter%2==0){
			CollectGame.platformCallbacks.loadInterstitialAd();
			CollectGame.platformCallbacks.showInterstitialAd();
		}

		// The counter is incremented after the check. With it at 0 the ad shows, at 1 it is
		// skipped, and at 2 it shows again.
		CollectMainActivity.interstitialCounter++;
	}
}
