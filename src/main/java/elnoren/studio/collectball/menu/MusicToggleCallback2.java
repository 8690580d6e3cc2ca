/*
 * Flips the stored sound preference after the soundButton animation and swaps the button image to
 * match: frame 0 when sound is now off, frame 1 when it is on.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import elnoren.studio.collectball.util.Preferences2;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class MusicToggleCallback2 implements TweenCallback {

	final MusicToggleListener2 menu;

	MusicToggleCallback2(MusicToggleListener2 m) {
		menu = m;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		// The preference is read when the animation ends, not at the click, so two quick clicks
		// each flip it once and leave it unchanged.
		if(Preferences2.isSoundOn()){
			Preferences2.setSoundOn(false);

			menu.menu.soundButton.setDrawable(new TextureRegionDrawable(menu.menu.soundFrames[0]));

		}else{
			Preferences2.setSoundOn(true);

			menu.menu.soundButton.setDrawable(new TextureRegionDrawable(menu.menu.soundFrames[1]));
		}
		
	}
}
