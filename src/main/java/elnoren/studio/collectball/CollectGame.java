/*
 * libGDX game entry point. create stores the game in a static instance, makes the game catch the
 * back key, registers the tween accessor for scene actors and opens the loading screen. The
 * platform callbacks passed to the constructor go into a static field so other game code can reach
 * the Android host. The other lifecycle methods defer to Game.
 */
package elnoren.studio.collectball;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

import aurelienribon.tweenengine.Tween;

import elnoren.studio.collectball.platform.PlatformCallbacks;
import elnoren.studio.collectball.menu.ActorAccessor;
import elnoren.studio.collectball.menu.LoadingScreen;

public class CollectGame extends Game {
	public static PlatformCallbacks platformCallbacks;
	public static CollectGame instance;
	public AssetManager assetManager;

	public CollectGame(PlatformCallbacks platformCallbacks) {
		CollectGame.platformCallbacks = platformCallbacks;
	}

	@Override
	public void create() {
		instance = this;
        Gdx.input.setCatchBackKey(true);
		Tween.registerAccessor(Actor.class, new ActorAccessor());
		this.setScreen(new LoadingScreen(this));
		int runs;
		// The stored launch counter only rises when platform callbacks were supplied; a stored 4
		// becomes 5 and is flushed at once.
		if (platformCallbacks != null) {
			Preferences prefs = Gdx.app.getPreferences("balls1");
			runs = prefs.getInteger("numRun", 0);
			prefs.getBoolean("noShow", false);
			runs++;
			prefs.putInteger("numRun", runs);
			prefs.flush();

		}
	}

	@Override
	public void dispose() {
	}

	@Override
	public void pause() {
		super.pause();
	}

	@Override
	public void render() {
		super.render();
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
	}

	@Override
	public void resume() {
		super.resume();
	}
}
