/*
 * Flips the stored music preference after the musicButton animation. It swaps the icon (frame 0
 * off, frame 1 on) and stops or starts the music through SoundManager so that playback matches the
 * new setting.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import elnoren.studio.collectball.util.Preferences2;
import elnoren.studio.collectball.util.SoundManager;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class SoundToggleCallback2 implements TweenCallback {

	final SoundToggleListener2 menu;

	SoundToggleCallback2(SoundToggleListener2 m) {
		menu = m;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		// In each branch the preference is written first, then the icon and playback follow it, so
		// the three end up in agreement.
		if(Preferences2.isMusicOn()){
			Preferences2.setMusicOn(false);

			menu.menu.musicButton.setDrawable(new TextureRegionDrawable(menu.menu.musicFrames[0]));
			SoundManager.getInstance().stopMusic();
		}else{
			Preferences2.setMusicOn(true);

			menu.menu.musicButton.setDrawable(new TextureRegionDrawable(menu.menu.musicFrames[1]));
			SoundManager.getInstance().playMusic();
		}

	}
}
