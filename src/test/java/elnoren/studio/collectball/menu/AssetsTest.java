/*
 * After a full load, checks that the asset queue is empty and that one file of each loader type is
 * in place. It also checks that sound effects and music obey the two Preferences2 switches,
 * counting played effects through the shadow SoundPool.
 */
package elnoren.studio.collectball.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;

import elnoren.studio.collectball.CollectGame;
import elnoren.studio.collectball.GameHost;
import elnoren.studio.collectball.util.Preferences2;
import elnoren.studio.collectball.util.SoundManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AssetsTest {
	@Test
	public void everyQueuedAssetLoadsThenGameScreen2Shows() throws Exception {
		GameHost h = new GameHost().load();
		AssetManager m = CollectGame.instance.assetManager;
		// Zero queued assets with progress 1 means the AssetManager has nothing left to load.
		assertEquals(0, m.getQueuedAssets());
		assertEquals(1f, m.getProgress(), 0);
		// One of each loader: texture, font, sound, music, particle effect, skin.
		for (String p : new String[] {"bg3.jpg", "font/ado36.fnt", "suoni/vetro.mp3", "suoni/musica.mp3",
				"particle/vetro.p", "uiskin.json"}) {
			assertTrue(p, m.isLoaded("data/" + p));
		}
		// Once loading ends, it hands over to the GameScreen2 singleton.
		assertSame(GameScreen2.getInstance(), h.screen());
	}

	@Test
	public void effectsPlayOnlyWithSoundOnAndMusicLoopsOnlyWithMusicOn() throws Exception {
		new GameHost().load();
		Music music = CollectGame.instance.assetManager.get("data/suoni/musica.mp3", Music.class);
		// Both switches start on: GameScreen2's show() started the music.
		assertTrue(music.isPlaying() && music.isLooping());
		// Effects play through Gdx.audio's SoundPool, and its shadow records each play in
		// playedSounds.
		SoundPool pool = ReflectionHelpers.getField(Gdx.audio, "soundPool");
		List<?> played = ReflectionHelpers.getField(shadowOf(pool), "playedSounds");
		SoundManager.getInstance().playHit();
		assertEquals(1, played.size());
		// Both setters flush at once, so the very next calls already see the switches off.
		Preferences2.setSoundOn(false);
		Preferences2.setMusicOn(false);
		SoundManager.getInstance().playHit();
		SoundManager.getInstance().stopMusic();
		SoundManager.getInstance().playMusic();
		// The count is still one, because playHit stayed silent and playMusic did not restart the
		// stopped music.
		assertEquals(1, played.size());
		assertFalse(music.isPlaying());
	}
}
