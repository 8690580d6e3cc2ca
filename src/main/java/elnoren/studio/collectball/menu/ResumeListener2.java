/*
 * Click handler for menuButton. It sets GameScreen3 to the menu state at once, plays a click,
 * animates the button and lets ResumeCallback2 call show when the animation ends. It also loads
 * and shows an interstitial ad on every click, with no alternate-click counter like the new-game
 * button's.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import elnoren.studio.collectball.CollectGame;
import elnoren.studio.collectball.util.SoundManager;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import elnoren.easing.Quad;

class ResumeListener2 extends ClickListener {

	final GameScreen3 menu;

	ResumeListener2 (GameScreen3 m) {
		menu = m;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Because this is set before the animation, BackKeyHandler applies the two-press quit rule
		// right away.
		menu.state = GameScreen3.STATE_MENU;
		SoundManager.getInstance().playClick();
		Timeline.createSequence().beginParallel()
		.push(Tween.to(menu.menuButton, ActorAccessor.SCALE_XY, 0.25f).target(0f, 1f)
				.ease(Quad.INOUT))
				.push(Tween.to(menu.menuButton, ActorAccessor.SCALE_XY, 0.25f).target(-1.0f, 1f)
						.ease(Quad.INOUT))
						.push(Tween.to(menu.menuButton, ActorAccessor.SCALE_XY, 0.25f).target(1f, 1f)
								.ease(Quad.INOUT)).end()
								.setCallback(new ResumeCallback2(this)).start(menu.tweenManager);

		// Load and show run back to back on the same click, while the button animation is still
		// under way.
		CollectGame.platformCallbacks.loadInterstitialAd();
		CollectGame.platformCallbacks.showInterstitialAd();
	}
}
