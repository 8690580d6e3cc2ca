/*
 * Toggles the music preference once the musicImage animation completes. It swaps the icon and
 * starts or stops music to match the new setting.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import elnoren.studio.collectball.util.Preferences2;
import elnoren.studio.collectball.util.SoundManager;

class ToggleSoundAnimListener implements TweenCallback {

    final ToggleSoundClickListener parent;

    ToggleSoundAnimListener(ToggleSoundClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        // Frame 0 is shown when music is off and frame 1 when it is on, so musicFrames needs at
        // least two entries.
        if (Preferences2.isMusicOn()) {
            Preferences2.setMusicOn(false);
            parent.screen.musicImage.setDrawable(new TextureRegionDrawable(parent.screen.musicFrames[0]));
            SoundManager.getInstance().stopMusic();
        } else {
            Preferences2.setMusicOn(true);
            parent.screen.musicImage.setDrawable(new TextureRegionDrawable(parent.screen.musicFrames[1]));
            SoundManager.getInstance().playMusic();
        }
    }
}
