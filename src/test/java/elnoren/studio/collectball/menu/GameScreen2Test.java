/*
 * Plays GameScreen2 end to end through GameHost, reading and setting the screen's fields directly.
 * Timers and positions are forced so each event happens within a frame or two. It covers the menu,
 * ball drops, the bar, the cup path and spawning, scoring, levels and the bonus, breaking and game
 * over, pause, and the back key.
 */
package elnoren.studio.collectball.menu;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.IntArray;

import elnoren.studio.collectball.CollectGame;
import elnoren.studio.collectball.GameHost;
import elnoren.studio.collectball.model.Ball;
import elnoren.studio.collectball.model.CupActor;
import elnoren.studio.collectball.util.Preferences2;

import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** GameScreen2 played through the app. Sizes: world units are pixels / 30. */
@RunWith(RobolectricTestRunner.class)
public class GameScreen2Test {
	GameHost h;
	GameScreen2 s;

	void load() throws Exception {
		h = new GameHost().load();
		s = (GameScreen2) h.screen();
	}

	/** Loads and taps Mode 1. */
	void play() throws Exception {
		load();
		h.tap(177, 281).frames(50);
	}

	/**
	 * Returns 1 when the image shows the frame right of x 0 on its texture. The tests read that as
	 * on or pressed, and 0 as the first frame.
	 */
	static int frame(Image i) {
		return ((TextureRegionDrawable) i.getDrawable()).getRegion().getRegionX() > 0 ? 1 : 0;
	}

	/** Streams the sound started (AndroidSound keeps the last eight). */
	static int plays(String name) {
		Sound snd = CollectGame.instance.assetManager.get("data/suoni/" + name + ".mp3", Sound.class);
		// The size tops out at eight, so a before-and-after difference holds only while the sound
		// has fewer than eight streams.
		return ReflectionHelpers.<IntArray>getField(snd, "streamIds").size;
	}

	static int runs() {
		// numRun in the balls3 preferences goes up by one each time New or back ends a game.
		return Gdx.app.getPreferences("balls3").getInteger("numRun", 0);
	}

	@Test
	public void menuSwitchesAndModes() throws Exception {
		load();
		Music m = CollectGame.instance.assetManager.get("data/suoni/musica.mp3", Music.class);
		assertTrue(m.isPlaying());
		// The sound button flips the switch and the button's frame. The music button at 388,386
		// does the same and also stops or starts the music.
		h.tap(92, 383).frames(50);
		assertFalse(Preferences2.isSoundOn());
		assertEquals(0, frame(s.soundImage));
		h.tap(92, 383).frames(50);
		assertTrue(Preferences2.isSoundOn());
		assertEquals(1, frame(s.soundImage));
		h.tap(388, 386).frames(50);
		assertFalse(Preferences2.isMusicOn());
		assertEquals(0, frame(s.musicImage));
		assertFalse(m.isPlaying());
		h.tap(388, 386).frames(50);
		assertTrue(Preferences2.isMusicOn());
		assertEquals(1, frame(s.musicImage));
		assertTrue(m.isPlaying());
		h.tap(297, 281).frames(50);
		assertSame(GameScreen3.getInstance(), h.screen());
		assertFalse(GameScreen3.getInstance().waiting);
		// Going back to the menu screen by hand lets the next mode button be tried.
		CollectGame.instance.setScreen(s);
		h.tap(240, 145).frames(50);
		assertSame(GameScreen.getInstance(), h.screen());
		assertFalse(GameScreen.getInstance().paused);
		CollectGame.instance.setScreen(s);
		// the buttons follow a resize of the window
		h.graphics.onSurfaceChanged(h.gl, 960, 1600);
		h.tap(177, 281).frames(50);
		for (Image i : new Image[] {s.start1Image, s.start2Image, s.start3Image, s.leadImage, s.soundImage, s.musicImage, s.rateImage}) {
			assertFalse(i.isVisible());
		}
		assertTrue(s.pauseImage.isVisible());
		assertFalse(s.paused);
	}

	@Test
	public void playDropsBarAndCupPath() throws Exception {
		load();
		// the world after load
		assertEquals(4, s.structureBody.getFixtureList().size);
		assertEquals(100, s.balls.size());
		assertEquals(1, s.cups.size());
		assertEquals("0", s.scoreLabel.getText().toString());
		assertEquals("Level 1", s.levelLabel.getText().toString());
		// The first 70 balls wait with gravity scale 0, and the last 30 fall from the start.
		for (int i = 0; i < 100; i++) {
			assertEquals(i < 70 ? 0 : 1, s.balls.get(i).body.getGravityScale(), 0);
		}
		h.tap(177, 281).frames(50);
		// Zeroing dropTimer makes the next frame release four balls. dropIndex reaches 4, ball 3
		// falls and ball 4 still waits.
		s.dropTimer = 0;
		h.frame();
		assertEquals(4, s.dropIndex);
		assertEquals(1, s.balls.get(3).body.getGravityScale(), 0);
		assertEquals(0, s.balls.get(4).body.getGravityScale(), 0);
		// From 68, the drop stops at 70, where the balls that already fall begin, rather than
		// going on to 72.
		s.dropIndex = 68;
		s.dropTimer = 0;
		h.frame();
		assertEquals(70, s.dropIndex);
		// Holding a touch turns the bar body off so balls pass, and shows the pressed frame.
		// Releasing turns both back. The space key does the same.
		h.touchDown(100, 600);
		assertFalse(s.barBody.isActive());
		assertEquals(1, frame(s.barImage));
		h.touchUp(100, 600);
		assertTrue(s.barBody.isActive());
		assertEquals(0, frame(s.barImage));
		h.gameView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE));
		h.frame();
		assertFalse(s.barBody.isActive());
		h.gameView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SPACE));
		h.frame();
		assertTrue(s.barBody.isActive());
		// cups, counted on each lap, moved next to each turn of the path
		CupActor c = s.cups.get(0);
		// With speedFactor 0.7, the cup image at phase 5 is 76/30 × 0.7, about 1.773 units wide.
		s.speedFactor = 0.7f;
		TreeSet<Integer> phases = new TreeSet<Integer>();
		float gap = 0;
		// Each row is x, y and angle for one point of the path. Two frames at each point let the
		// screen move the cup into its next phase.
		float[][] path = {{9.7f, 4.5f, 0}, {14.65f, 4.5f, 0}, {14.67f, 24.65f, 0}, {13.05f, 24.67f, 0},
				{12, 24.67f, 6.3f}, {1.4f, 24.67f, 0}, {1.33f, 4.55f, 0}};
		for (float[] p : path) {
			// A count of 1 marks every cup as holding a ball, so none breaks at a turn, where the
			// count is checked and reset.
			Arrays.fill(s.hitCounts, 1);
			c.body.setTransform(p[0], p[1], p[2]);
			h.frames(2);
			phases.add(c.phase);
			// The gap is measured once, when the second cup appears. It should be 250 px, about
			// 8.33 units.
			if (s.cups.size() == 2 && gap == 0) {
				gap = c.body.getPosition().x - s.cups.get(1).body.getPosition().x;
			}
			if (c.phase == 5) {
				assertEquals(76 / 30f * 0.7f, c.image.getWidth(), 1e-4f);
				assertEquals(-4, c.body.getLinearVelocity().y, 0);
			}
		}
		assertEquals(250 / 30f, gap, 0.1f);
		assertEquals("[0, 1, 2, 3, 4, 5]", phases.toString());
		// Going round the path twice gives two laps.
		assertEquals(2, c.rounds);
		// Nine more placements of the newest cup at the start leave eight cups in all.
		for (int i = 0; i < 9; i++) {
			s.cups.get(s.cups.size() - 1).body.setTransform(9.7f, 4.5f, 0);
			h.frame();
		}
		assertEquals(8, s.cups.size());
	}

	/**
	 * Puts a ball at rest and awake at the given point, then runs one frame so the catch test sees
	 * it there.
	 */
	void put(Ball b, float x, float y) {
		b.body.setTransform(x, y, 0);
		b.body.setLinearVelocity(0, 0);
		b.body.setAwake(true);
		h.frame();
	}

	@Test
	public void ballInCupScoresOnceAfterHalfASecond() throws Exception {
		play();
		CupActor c = s.cups.get(0);
		c.body.setTransform(8, 4.5f, 0);
		c.body.setLinearVelocity(0, 0);
		Ball b = s.balls.get(99);
		put(b, 8, 4.5f);
		// hitState 1 means the ball is in the cup and its time is running; it scores nothing yet.
		assertEquals(1, b.hitState);
		h.frames(3);
		assertEquals(0, s.score);
		// Scoring goes by the wall clock, so half a second really has to pass.
		Thread.sleep(510);
		h.frames(2);
		assertEquals(1, s.score);
		assertEquals("1", s.scoreLabel.getText().toString());
		assertEquals(1, s.hitCounts[c.id]);
		c.colorIndex = 2;
		// Taking the ball out resets hitState to 0, so it can score again.
		put(b, 2, 10);
		assertEquals(0, b.hitState);
		put(b, 8, 4.5f);
		Thread.sleep(510);
		h.frame();
		// In a colour-2 cup the ball takes colour 2 and scores 3, so the score goes from 1 to 4.
		assertEquals(4, s.score);
		assertEquals(2, b.colorIndex);
		assertEquals(Color.OLIVE, b.image.getColor());
		c.colorIndex = 1;
		put(b, 2, 10);
		put(b, 8, 4.5f);
		Thread.sleep(510);
		h.frame();
		// A colour-1 cup leaves the ball at colour 2, so it scores 3 again, from 4 to 7.
		assertEquals(7, s.score);
		assertEquals(2, b.colorIndex);
	}

	@Test
	public void levelEvery15sWithBonus() throws Exception {
		play();
		int bells = plays("campanelle");
		// A levelTimer above 15 forces a level-up on the next frame. The speed factor drops to
		// 0.97, the bells play and the cup turns colour 1, navy.
		s.levelTimer = 15.1f;
		h.frame();
		assertEquals("Level 2", s.levelLabel.getText().toString());
		assertEquals(0.97f, s.speedFactor, 1e-5f);
		assertEquals(bells + 1, plays("campanelle"));
		CupActor c = s.cups.get(0);
		assertEquals(1, c.colorIndex);
		assertEquals(Color.NAVY, c.image.getColor());
		// The bonus label is the last actor added to uiStage, and it starts fully transparent.
		Label bonus = (Label) s.uiStage.getActors().peek();
		assertEquals("Bonus x2", bonus.getText().toString());
		assertEquals(0, bonus.getColor().a, 0.1f);
		s.speedFactor = 0.6f;
		s.levelTimer = 15.1f;
		h.frame();
		assertEquals("Level 3", s.levelLabel.getText().toString());
		// At 0.6 the level-up leaves the factor where it is.
		assertEquals(0.6f, s.speedFactor, 0);
		assertEquals(2, c.colorIndex);
		// About 62 frames later the label is fully shown, and 252 frames after that it is hidden.
		h.frames(62);
		assertEquals(1, bonus.getColor().a, 0.05f);
		assertTrue(bonus.isVisible());
		h.frames(252);
		assertFalse(bonus.isVisible());
	}

	@Test
	public void emptyCupBreaksThenGameOverAndNew() throws Exception {
		play();
		s.bonusCount = 7;
		CupActor c = s.cups.get(0);
		// Reaching the first turn with one ball counted moves the cup to phase 1 and clears its
		// count.
		s.hitCounts[c.id] = 1;
		c.body.setTransform(14.6f, 4.5f, 0);
		h.frames(3);
		assertEquals(1, c.phase);
		assertEquals(0, s.hitCounts[c.id]);
		assertEquals(1, s.cups.size());
		c.phase = 0;
		c.body.setTransform(14.6f, 4.5f, 0);
		// Back at the turn with an empty count, the cup breaks. Its body leaves the world, the
		// glass sound and effect play, and the game stops with game over and New shown.
		c.body.setLinearVelocity(4, 0);
		int bodies = s.world.getBodyCount(), misses = plays("vetro");
		h.frames(3);
		assertEquals(bodies - 1, s.world.getBodyCount());
		assertEquals(misses + 1, plays("vetro"));
		assertFalse(s.glassEffect.isComplete());
		assertTrue(s.gameOverLabel.isVisible());
		assertTrue(s.newImage.isVisible());
		assertTrue(s.paused);
		// After 160 frames the break tween is over: rotation -90, scale 0, alpha 0.
		h.frames(160);
		assertEquals(-90, c.image.getRotation(), 0.01f);
		assertEquals(0, c.image.getScaleX(), 0.01f);
		assertEquals(0, c.image.getColor().a, 0.01f);
		int n = runs();
		// New counts a run and rebuilds the world to 104 bodies, with score 0 and level 1.
		h.tap(240, 108).frames(50);
		assertEquals(n + 1, runs());
		assertFalse(s.gameOverLabel.isVisible());
		assertEquals(104, s.world.getBodyCount());
		assertEquals(0, s.score);
		assertEquals("Level 1", s.levelLabel.getText().toString());
	}

	@Test
	public void pauseContinueAndMenu() throws Exception {
		play();
		CupActor c = s.cups.get(0);
		h.tap(455, 776);
		assertTrue(s.paused);
		h.frames(50);
		assertTrue(s.continueImage.isVisible());
		assertTrue(s.menuImage.isVisible());
		assertFalse(s.pauseImage.isVisible());
		// While paused, neither the cup nor the level timer moves.
		float x = c.body.getPosition().x, t = s.levelTimer;
		h.frames(10);
		assertEquals(x, c.body.getPosition().x, 0);
		assertEquals(t, s.levelTimer, 0);
		// Continue takes effect only after its frames, so paused stays true right after the tap.
		h.tap(240, 229);
		assertTrue(s.paused);
		h.frames(50);
		assertFalse(s.paused);
		assertFalse(s.continueImage.isVisible());
		assertTrue(s.pauseImage.isVisible());
		assertTrue(c.body.getPosition().x > x);
		h.tap(455, 776).frames(50);
		// Menu from the pause screen goes back to the idle menu.
		h.tap(92, 354).frames(50);
		assertTrue(s.start1Image.isVisible());
		assertFalse(s.menuImage.isVisible());
		assertFalse(s.pauseImage.isVisible());
		assertEquals(GameScreen2.STATE_IDLE, s.state);
	}

	@Test
	public void backKeyPausesThenStartsNewGame() throws Exception {
		play();
		// The first back press pauses the game. A second back counts a run and returns to the
		// menu.
		h.key(KeyEvent.KEYCODE_BACK);
		assertTrue(s.paused);
		assertTrue(s.continueImage.isVisible());
		int n = runs();
		h.key(KeyEvent.KEYCODE_BACK);
		assertEquals(n + 1, runs());
		assertTrue(s.start1Image.isVisible());
		assertFalse(s.continueImage.isVisible());
		h.tap(177, 281).frames(50);
		s.bonusCount = 7;
		// Placed at the first turn with nothing caught, the cup breaks and ends the game.
		s.cups.get(0).body.setTransform(14.65f, 4.5f, 0);
		h.frames(2);
		assertTrue(s.gameOverLabel.isVisible());
		// Back on the game-over screen also counts a run and returns to the menu.
		h.key(KeyEvent.KEYCODE_BACK);
		assertEquals(n + 2, runs());
		assertFalse(s.gameOverLabel.isVisible());
		assertTrue(s.start1Image.isVisible());
	}
}
