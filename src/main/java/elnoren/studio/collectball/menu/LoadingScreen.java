/*
 * Shows a progress bar while a new AssetManager on the game loads the textures, fonts, sounds,
 * music, particle effect and skin. The constructor queues every asset, and render() advances the
 * loading each frame and draws the bar. When loading finishes, render() switches to the
 * GameScreen2 singleton and disposes this screen. Only the bar textures, background, font and
 * batch belong to this screen.
 */
package elnoren.studio.collectball.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import elnoren.studio.collectball.CollectGame;
import elnoren.studio.collectball.util.Preferences2;

public class LoadingScreen implements Screen 
{
    /**
     * The game whose assetManager this screen replaces and fills; the manager stays on the game
     * after this screen is disposed.
     */
    CollectGame             game;
    OrthographicCamera  camera = new OrthographicCamera();
    BitmapFont          font;
    SpriteBatch         batch; 
    Texture             emptyBar;
    Texture             fullBar;
    NinePatch           emptyPatch;
    NinePatch           fullPatch;
    Texture             loadingBackground;
    
	public LoadingScreen(final CollectGame game)
	{
        this.game = game; 
        
        // A fixed 480 by 800 view with y pointing up, so every draw coordinate below is in these
        // virtual units.
        camera.setToOrtho(false, 480, 800);        
        font = new BitmapFont();        
        batch = new SpriteBatch();
        
        emptyBar = new Texture(Gdx.files.internal("data/empty.png"));
        fullBar = new Texture(Gdx.files.internal("data/full.png"));
        
        // Each patch uses the 24 by 24 region at the texture's origin with 8-pixel borders on
        // every side, so stretching the bar to any width leaves its corners and ends unscaled.
        emptyPatch = new NinePatch(new TextureRegion(emptyBar, 24, 24), 8, 8, 8, 8);
        fullPatch = new NinePatch(new TextureRegion(fullBar, 24, 24), 8, 8, 8, 8);
        
        loadingBackground = new Texture(Gdx.files.internal("data/loading.jpg"));

        // load() only queues assets; nothing is read until update() is called in render().
        this.game.assetManager = new AssetManager();
        this.game.assetManager.load("data/bg1.jpg",        Texture.class);
        this.game.assetManager.load("data/bg2.jpg",        Texture.class);
        this.game.assetManager.load("data/bg3.jpg",        Texture.class);  
        this.game.assetManager.load("data/struttura.png",  Texture.class);
        this.game.assetManager.load("data/struttura3.png", Texture.class);
        this.game.assetManager.load("data/bicchiere.png",  Texture.class);
        this.game.assetManager.load("data/bicchiere2.png", Texture.class);
        this.game.assetManager.load("data/palla.png",      Texture.class);
        this.game.assetManager.load("data/barra.png",      Texture.class);
        this.game.assetManager.load("data/barra_.png",     Texture.class);
        this.game.assetManager.load("data/sound.png",      Texture.class);
        this.game.assetManager.load("data/new.png",        Texture.class);
        this.game.assetManager.load("data/lead.png",       Texture.class);
        this.game.assetManager.load("data/start.png",      Texture.class);
        this.game.assetManager.load("data/start1.png",     Texture.class);
        this.game.assetManager.load("data/start2.png",     Texture.class);
        this.game.assetManager.load("data/start3.png",     Texture.class);
        this.game.assetManager.load("data/music.png",      Texture.class);
        this.game.assetManager.load("data/rate.png",       Texture.class);
        this.game.assetManager.load("data/pause.png",      Texture.class);
        this.game.assetManager.load("data/continue.png",   Texture.class);
        this.game.assetManager.load("data/menu.png",       Texture.class);            
        
        this.game.assetManager.load("data/font/pen.fnt",   BitmapFont.class);
        this.game.assetManager.load("data/font/ado36.fnt", BitmapFont.class);
        
        this.game.assetManager.load("data/suoni/vetro.mp3", Sound.class);
        this.game.assetManager.load("data/suoni/coin.mp3", Sound.class);
        this.game.assetManager.load("data/suoni/palla.mp3", Sound.class);
        this.game.assetManager.load("data/suoni/campanelle.mp3", Sound.class);
        this.game.assetManager.load("data/suoni/click.mp3", Sound.class);
        
        this.game.assetManager.load("data/particle/vetro.p", ParticleEffect.class);
        this.game.assetManager.load("data/suoni/musica.mp3", Music.class);
       
	    this.game.assetManager.load("data/uiskin.json", Skin.class);
        
	}

	@Override
	public void dispose() 
	{
	    // Only what this screen created itself is released here. Loaded assets stay with the
	    // AssetManager.
	    Preferences2.dispose(emptyBar);
        Preferences2.dispose(fullBar);
        Preferences2.dispose(loadingBackground);
        Preferences2.dispose(font);
        Preferences2.dispose(batch);
	}

	/**
	 * The lifecycle hooks are empty; all the work happens in the constructor, render() and
	 * dispose().
	 */
	@Override
	public void hide() 
	{}

	@Override
	public void pause() 
	{}

	@Override
	public void render(float deltaTime) 
	{
	    camera.update();
	    
	    batch.setProjectionMatrix(camera.combined);	    
        
	    // update() loads a slice of the queue and returns true only once everything is loaded.
	    if(game.assetManager.update())
	    {       
	        // The screen is switched first, then disposed, then render() returns, so the disposed
	        // batch and textures are never drawn in this frame.
	        game.setScreen(GameScreen2.getInstance());
	        dispose();
	        return;
        }
	    
	    Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        batch.begin();
        batch.draw(loadingBackground, 0, 0);
        emptyPatch.draw(batch, 40, 150, 400, 30);
        // The filled patch starts at x 40 like the empty one, and its width scales with progress:
        // at 0.5 it is 200 of 400 pixels.
        fullPatch.draw(batch, 40, 150, 400 * game.assetManager.getProgress(), 30);
        font.setColor(Color.BLACK);
        // The cast truncates, so a progress of 0.999 shows 99%. The label is centred on x 240, the
        // middle of the 480-wide view.
        font.draw(batch, (int)(game.assetManager.getProgress()*100) +"%", 240, 170, 0, Align.center, false);        
        batch.end();	
            
	}

	@Override
	public void resize(int width, int height) 
	{}

	@Override
	public void resume() 
	{}

	@Override
	public void show() 
	{}
}
