/*
 * Tween callback that hides the label passed to its constructor once its tween fires.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class HideLabelListener implements TweenCallback {

    final GameScreen2 screen;
    private final Label label;

    HideLabelListener(GameScreen2 screen, Label label) {
        this.screen = screen;
        this.label = label;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        // The event type is not checked, so any event delivered to this callback hides the label.
        label.setVisible(false);
    }
}
