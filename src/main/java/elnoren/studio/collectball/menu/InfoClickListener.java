package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import elnoren.tween.ActionBuilder;
import elnoren.tween.Actions;
import elnoren.tween.equations.Interpolation;
import elnoren.studio.collectball.util.SoundManager;

/**
 * Plays the press animation on rateImage, then the callback opens the rate page.
 */
class InfoClickListener extends ClickListener {
    final GameScreen2 screen;

    InfoClickListener(GameScreen2 screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundManager.getInstance().playClick();
        ActionBuilder.create().beginGroup()
                .add(Actions.animate(screen.rateImage, 3, 0.25f).target(0, 1).ease(Interpolation.DEFAULT))
                .add(Actions.animate(screen.rateImage, 3, 0.25f).target(-1, 1).ease(Interpolation.DEFAULT))
                .add(Actions.animate(screen.rateImage, 3, 0.25f).target(1, 1).ease(Interpolation.DEFAULT))
                .endGroup().setCallback(new InfoAnimListener(this)).start(screen.tweenManager);
    }
}
