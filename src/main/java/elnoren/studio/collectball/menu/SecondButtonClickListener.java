package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import elnoren.tween.ActionBuilder;
import elnoren.tween.Actions;
import elnoren.tween.equations.Interpolation;
import elnoren.studio.collectball.util.SoundManager;

/**
 * Plays the press animation on leadImage; the leaderboard opens from the callback, not at click
 * time.
 */
class SecondButtonClickListener extends ClickListener {

    final GameScreen2 screen;

    SecondButtonClickListener(GameScreen2 screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SoundManager.getInstance().playClick();
        // These three tweens on the same image and property form the press effect; the callback is
        // attached to the group.
        ActionBuilder.create().beginGroup()
                .add(Actions.animate(screen.leadImage, 3, 0.25f).target(0, 1).ease(Interpolation.DEFAULT))
                .add(Actions.animate(screen.leadImage, 3, 0.25f).target(-1, 1).ease(Interpolation.DEFAULT))
                .add(Actions.animate(screen.leadImage, 3, 0.25f).target(1, 1).ease(Interpolation.DEFAULT))
                .endGroup().setCallback(new SecondButtonAnimListener(this)).start(screen.tweenManager);
    }
}
