package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import elnoren.tween.ActionBuilder;
import elnoren.tween.Actions;
import elnoren.tween.equations.Interpolation;
import elnoren.studio.collectball.util.SoundManager;

/**
 * Plays the press animation on soundImage; the sound preference is flipped in the callback.
 */
class ToggleVibrationClickListener extends ClickListener {

    final GameScreen2 screen;

    ToggleVibrationClickListener(GameScreen2 screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundManager.getInstance().playClick();
        // The preference flips only when the animation completes, not at click time.
        ActionBuilder.create().beginGroup()
                .add(Actions.animate(screen.soundImage, 3, 0.25f).target(0, 1).ease(Interpolation.DEFAULT))
                .add(Actions.animate(screen.soundImage, 3, 0.25f).target(-1, 1).ease(Interpolation.DEFAULT))
                .add(Actions.animate(screen.soundImage, 3, 0.25f).target(1, 1).ease(Interpolation.DEFAULT))
                .endGroup().setCallback(new ToggleVibrationAnimListener(this)).start(screen.tweenManager);
    }
}
