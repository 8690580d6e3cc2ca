/*
 * Handles clicks on start3Image. It plays the click sound and runs the flip animation. On
 * completion, ScreenChangeAnimListener moves the game to GameScreen and starts play there.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import elnoren.easing.Quad;
import elnoren.studio.collectball.util.SoundManager;

class ScreenChangeClickListener extends ClickListener {
    final GameScreen2 screen;

    ScreenChangeClickListener(GameScreen2 screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundManager.getInstance().playClick();
        // GameScreen2's tweenManager drives this timeline, so the screen switch runs from inside
        // that manager's update call.
        Timeline.createSequence().beginParallel()
                .push(Tween.to(screen.start3Image, ActorAccessor.SCALE_XY, 0.25f).target(0, 1).ease(Quad.INOUT))
                .push(Tween.to(screen.start3Image, ActorAccessor.SCALE_XY, 0.25f).target(-1, 1).ease(Quad.INOUT))
                .push(Tween.to(screen.start3Image, ActorAccessor.SCALE_XY, 0.25f).target(1, 1).ease(Quad.INOUT))
                .end().setCallback(new ScreenChangeAnimListener(this)).start(screen.tweenManager);
    }
}
