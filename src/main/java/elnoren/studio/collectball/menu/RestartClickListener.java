/*
 * Handles clicks on newImage. It marks the screen idle, plays the click sound and flips the image,
 * then restarts the game through RestartAnimListener. It also reads the static counter
 * CollectMainActivity.interstitialCounter to load and show an interstitial ad on alternate
 * restarts.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import elnoren.easing.Quad;
import elnoren.studio.collectball.CollectGame;
import elnoren.studio.collectball.CollectMainActivity;
import elnoren.studio.collectball.util.SoundManager;

class RestartClickListener extends ClickListener {

    final GameScreen2 screen;

    RestartClickListener(GameScreen2 screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Setting idle first means a back press during the animation takes the idle double-press
        // exit path instead of pausing or restarting.
        screen.state = GameScreen2.STATE_IDLE;
        SoundManager.getInstance().playClick();
        Timeline.createSequence().beginParallel()
                .push(Tween.to(screen.newImage, ActorAccessor.SCALE_XY, 0.25f).target(0, 1).ease(Quad.INOUT))
                .push(Tween.to(screen.newImage, ActorAccessor.SCALE_XY, 0.25f).target(-1, 1).ease(Quad.INOUT))
                .push(Tween.to(screen.newImage, ActorAccessor.SCALE_XY, 0.25f).target(1, 1).ease(Quad.INOUT))
                .end().setCallback(new RestartAnimListener(this)).start(screen.tweenManager);
        // only on every second restart
        if (CollectMainActivity.interstitialCounter % 2 == 0) {
            CollectGame.platformCallbacks.loadInterstitialAd();
            CollectGame.platformCallbacks.showInterstitialAd();
        }
        // The counter is read before it is incremented. Values 0, 2 and 4 show an ad, so the first
        // restart shows one, the second does not, and so on.
        CollectMainActivity.interstitialCounter++;
    }
}
