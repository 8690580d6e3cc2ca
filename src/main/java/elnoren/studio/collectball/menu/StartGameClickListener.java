/*
 * Handles clicks on menuImage. It sets the screen idle, plays the click sound, and runs the flip
 * animation whose callback shows the screen again. It also requests an interstitial ad straight
 * away.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import elnoren.easing.Quad;
import elnoren.studio.collectball.CollectGame;
import elnoren.studio.collectball.util.SoundManager;

class StartGameClickListener extends ClickListener {

    final GameScreen2 screen;

    StartGameClickListener(GameScreen2 screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Idle makes the back key use the double-press exit window while the animation plays.
        screen.state = GameScreen2.STATE_IDLE;
        SoundManager.getInstance().playClick();
        Timeline.createSequence().beginParallel()
                .push(Tween.to(screen.menuImage, ActorAccessor.SCALE_XY, 0.25f).target(0, 1).ease(Quad.INOUT))
                .push(Tween.to(screen.menuImage, ActorAccessor.SCALE_XY, 0.25f).target(-1, 1).ease(Quad.INOUT))
                .push(Tween.to(screen.menuImage, ActorAccessor.SCALE_XY, 0.25f).target(1, 1).ease(Quad.INOUT))
                .end().setCallback(new StartGameAnimListener(this)).start(screen.tweenManager);
        // The ad calls run just after the timeline starts, not in its callback, so the ad is
        // requested while the button is still animating.
        CollectGame.platformCallbacks.loadInterstitialAd();
        CollectGame.platformCallbacks.showInterstitialAd();
    }
}
