package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import elnoren.easing.Quad;
import elnoren.studio.collectball.util.SoundManager;

/**
 * Pause button: marks the screen as paused and sets paused before the animation runs, then
 * shows the pause menu from the callback.
 */
class ResumeClickListener extends ClickListener {

    final GameScreen2 screen;

    ResumeClickListener(GameScreen2 screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // State changes at click time, so during the animation the back key sees STATE_PAUSED.
        screen.state = GameScreen2.STATE_PAUSED;
        screen.paused = true;
        SoundManager.getInstance().playClick();
        Timeline.createSequence().beginParallel()
                .push(Tween.to(screen.pauseImage, ActorAccessor.SCALE_XY, 0.25f).target(0, 1).ease(Quad.INOUT))
                .push(Tween.to(screen.pauseImage, ActorAccessor.SCALE_XY, 0.25f).target(-1, 1).ease(Quad.INOUT))
                .push(Tween.to(screen.pauseImage, ActorAccessor.SCALE_XY, 0.25f).target(1, 1).ease(Quad.INOUT))
                .end().setCallback(new ResumeAnimListener(this)).start(screen.tweenManager);
    }
}
