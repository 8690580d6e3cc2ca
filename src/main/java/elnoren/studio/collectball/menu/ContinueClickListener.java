/*
 * Resumes play from the pause menu. A click sets the screen state to playing at once, plays a
 * click sound and flips the continue button along its X scale. Only when that tween sequence ends
 * does ContinueTweenCallback unfreeze the physics and swap the buttons back.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import elnoren.studio.collectball.util.SoundManager;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import elnoren.easing.Quad;

class ContinueClickListener extends ClickListener
{
    final GameScreen screen;
    
    ContinueClickListener(final GameScreen screen) {
        super();
        this.screen = screen;
    }
    
    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        // The state changes now, but paused stays true, so physics stays frozen for the 0.75 s of
        // three 0.25 s tweens.
        this.screen.state = GameScreen.statePlaying;
        SoundManager.getInstance().playClick();
        // X scale runs 1 → 0 → −1 → 1 with Y held at 1, so the image mirrors and returns. The
        // tweens advance because render() updates tweenManager even while paused.
        Timeline.createSequence().beginSequence()
            .push(Tween.to(this.screen.continueButton, ActorAccessor.SCALE_XY, 0.25f).target(0.0f, 1.0f).ease(Quad.INOUT))
            .push(Tween.to(this.screen.continueButton, ActorAccessor.SCALE_XY, 0.25f).target(-1.0f, 1.0f).ease(Quad.INOUT))
            .push(Tween.to(this.screen.continueButton, ActorAccessor.SCALE_XY, 0.25f).target(1.0f, 1.0f).ease(Quad.INOUT))
            .end()
            .setCallback(new ContinueTweenCallback(this)).start(this.screen.tweenManager);
    }
}
