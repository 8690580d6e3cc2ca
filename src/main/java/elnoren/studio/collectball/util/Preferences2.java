package elnoren.studio.collectball.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;

/**
 * The sound and music switches, kept in the game's "balls1" preferences (both on until turned
 * off), and small helpers the screens share.
 */
public class Preferences2 {

	private static Preferences prefs() {
		// Looked up on every call; each setter flushes, so a switch is written at once.
		return Gdx.app.getPreferences("balls1");
	}

	public static boolean isSoundOn() {
		return prefs().getBoolean("sound", true);
	}

	public static void setSoundOn(boolean on) {
		prefs().putBoolean("sound", on).flush();
	}

	public static boolean isMusicOn() {
		return prefs().getBoolean("music", true);
	}

	public static void setMusicOn(boolean on) {
		prefs().putBoolean("music", on).flush();
	}

	/**
	 * Centres the origin on the image's present size, so the press flip turns about the middle.
	 */
	public static void styleButton(Image image) {
		// Call this after the image has its size; a later resize leaves the origin at the old
		// centre.
		image.setOrigin(Align.center);
	}

	public static void setAlpha(Actor actor, float alpha) {
		actor.getColor().a = alpha;
	}

	/**
	 * Only delegates, so a null argument throws.
	 */
	public static void dispose(Disposable disposable) {
		disposable.dispose();
	}

	/**
	 * The device's tilt, accelerometer X: positive when tilted to the left.
	 */
	public static float getSpeed() {
		// Read fresh on each call; it is the raw value in m/s², about -9.8 to 9.8 when the device
		// is held still.
		return Gdx.input.getAccelerometerX();
	}
}
