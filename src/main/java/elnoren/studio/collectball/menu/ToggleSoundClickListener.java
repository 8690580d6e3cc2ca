/*
 * Handles clicks on musicImage. It plays the click sound and animates the icon.
 * ToggleSoundAnimListener changes the music setting only when that animation finishes.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import elnoren.easing.Quad;
import elnoren.studio.collectball.util.SoundManager;

class ToggleSoundClickListener extends ClickListener {

    final GameScreen2 screen;

    ToggleSoundClickListener(GameScreen2 screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundManager.getInstance().playClick();
        // The preference changes in the callback, so two quick clicks start two timelines and
        // toggle twice. Each callback reads the value the previous one left.
        Timeline.createSequence().beginParallel()
                .push(Tween.to(screen.musicImage, ActorAccessor.SCALE_XY, 0.25f).target(0, 1).ease(Quad.INOUT))
                .push(Tween.to(screen.musicImage, ActorAccessor.SCALE_XY, 0.25f).target(-1, 1).ease(Quad.INOUT))
                .push(Tween.to(screen.musicImage, ActorAccessor.SCALE_XY, 0.25f).target(1, 1).ease(Quad.INOUT))
                .end().setCallback(new ToggleSoundAnimListener(this)).start(screen.tweenManager);
    }
}
