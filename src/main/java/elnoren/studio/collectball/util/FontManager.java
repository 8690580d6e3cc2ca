package elnoren.studio.collectball.util;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import elnoren.studio.collectball.CollectGame;

/**
 * The labels' font: the loaded 36 px ado36, which the label positions are laid out for.
 */
public class FontManager {
	private static FontManager instance;

	public static FontManager getInstance() {
		if (instance == null) {
			instance = new FontManager();
		}
		return instance;
	}

	public BitmapFont getFont() {
		// Valid only after LoadingScreen's loading finished; AssetManager.get throws for an asset
		// that is not loaded.
		return CollectGame.instance.assetManager.get("data/font/ado36.fnt", BitmapFont.class);
	}
}
