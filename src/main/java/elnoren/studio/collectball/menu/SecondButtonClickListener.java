/*
 * Handles clicks on leadImage. It plays the click sound and flips the image over a quarter second
 * on the screen's tween manager. SecondButtonAnimListener then opens the leaderboard.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import elnoren.easing.Quad;
import elnoren.studio.collectball.util.SoundManager;

class SecondButtonClickListener extends ClickListener {

    final GameScreen2 screen;

    SecondButtonClickListener(GameScreen2 screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundManager.getInstance().playClick();
        // Each tween keeps the y scale at 1; only x varies, through targets of 0, -1 and 1, all
        // eased with Quad.INOUT.
        Timeline.createSequence().beginParallel()
                .push(Tween.to(screen.leadImage, ActorAccessor.SCALE_XY, 0.25f).target(0, 1).ease(Quad.INOUT))
                .push(Tween.to(screen.leadImage, ActorAccessor.SCALE_XY, 0.25f).target(-1, 1).ease(Quad.INOUT))
                .push(Tween.to(screen.leadImage, ActorAccessor.SCALE_XY, 0.25f).target(1, 1).ease(Quad.INOUT))
                .end().setCallback(new SecondButtonAnimListener(this)).start(screen.tweenManager);
    }
}
