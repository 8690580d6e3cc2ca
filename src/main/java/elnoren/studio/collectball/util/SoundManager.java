package elnoren.studio.collectball.util;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import elnoren.studio.collectball.CollectGame;

/**
 * Plays the sounds that LoadingScreen loaded, each only while its switch in Preferences2 is on.
 */
public class SoundManager {
	private static SoundManager instance;

	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	private void play(String name) {
		if (Preferences2.isSoundOn()) {
			// The path is built from the name, so "coin" becomes data/suoni/coin.mp3; get throws
			// if that sound was never loaded.
			CollectGame.instance.assetManager.get("data/suoni/" + name + ".mp3", Sound.class).play();
		}
	}

	public void playClick() {
		play("click");
	}

	public void playHit() {
		play("coin");
	}

	public void playBounce() {
		play("palla");
	}

	public void playMiss() {
		play("vetro");
	}

	public void playLevelUp() {
		play("campanelle");
	}

	private Music music() {
		return CollectGame.instance.assetManager.get("data/suoni/musica.mp3", Music.class);
	}

	/**
	 * Loops the music while the music switch is on.
	 */
	public void playMusic() {
		// The switch is read only here: after turning music on, playMusic must be called again,
		// and after turning it off, stopMusic must be called.
		if (Preferences2.isMusicOn()) {
			music().setLooping(true);
			music().play();
		}
	}

	public void stopMusic() {
		// Stops whatever the switch says.
		music().stop();
	}
}
