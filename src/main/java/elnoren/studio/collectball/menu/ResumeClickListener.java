package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import elnoren.tween.ActionBuilder;
import elnoren.tween.Actions;
import elnoren.tween.equations.Interpolation;
import elnoren.studio.collectball.util.SoundManager;

/**
 * Resume button: marks the screen as playing and sets paused before the animation runs, then
 * resumes from the callback.
 */
class ResumeClickListener extends ClickListener {

    final GameScreen2 screen;

    ResumeClickListener(GameScreen2 screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // State changes at click time, so during the animation the back key sees STATE_PLAYING.
        screen.state = GameScreen2.STATE_PLAYING;
        screen.paused = true;
        SoundManager.getInstance().playClick();
        ActionBuilder.create().beginGroup()
                .add(Actions.animate(screen.pauseImage, 3, 0.25f).target(0, 1).ease(Interpolation.DEFAULT))
                .add(Actions.animate(screen.pauseImage, 3, 0.25f).target(-1, 1).ease(Interpolation.DEFAULT))
                .add(Actions.animate(screen.pauseImage, 3, 0.25f).target(1, 1).ease(Interpolation.DEFAULT))
                .endGroup().setCallback(new ResumeAnimListener(this)).start(screen.tweenManager);
    }
}
