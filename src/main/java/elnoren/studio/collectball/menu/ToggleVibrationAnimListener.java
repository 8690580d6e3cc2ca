/*
 * Toggles the Preferences2 sound setting, not music, when the soundImage animation completes. It
 * swaps the icon between soundFrames[0] for off and soundFrames[1] for on.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import elnoren.studio.collectball.util.Preferences2;

class ToggleVibrationAnimListener implements TweenCallback {
    final ToggleVibrationClickListener parent;

    ToggleVibrationAnimListener(ToggleVibrationClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        // Unlike the music toggle, this makes no SoundManager call; only the stored flag and the
        // icon change.
        if (Preferences2.isSoundOn()) {
            Preferences2.setSoundOn(false);
            parent.screen.soundImage.setDrawable(new TextureRegionDrawable(parent.screen.soundFrames[0]));
        } else {
            Preferences2.setSoundOn(true);
            parent.screen.soundImage.setDrawable(new TextureRegionDrawable(parent.screen.soundFrames[1]));
        }
    }
}
