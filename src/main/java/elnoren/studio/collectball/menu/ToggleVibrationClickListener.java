/*
 * Handles clicks on soundImage. It plays the click sound and runs the flip timeline on
 * screen.tweenManager. ToggleVibrationAnimListener then flips the sound setting and the icon.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import elnoren.easing.Quad;
import elnoren.studio.collectball.util.SoundManager;

class ToggleVibrationClickListener extends ClickListener {

    final GameScreen2 screen;

    ToggleVibrationClickListener(GameScreen2 screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The click sound plays before the setting changes, so a press that turns sound off still
        // makes its own click.
        SoundManager.getInstance().playClick();
        Timeline.createSequence().beginParallel()
                .push(Tween.to(screen.soundImage, ActorAccessor.SCALE_XY, 0.25f).target(0, 1).ease(Quad.INOUT))
                .push(Tween.to(screen.soundImage, ActorAccessor.SCALE_XY, 0.25f).target(-1, 1).ease(Quad.INOUT))
                .push(Tween.to(screen.soundImage, ActorAccessor.SCALE_XY, 0.25f).target(1, 1).ease(Quad.INOUT))
                .end().setCallback(new ToggleVibrationAnimListener(this)).start(screen.tweenManager);
    }
}
