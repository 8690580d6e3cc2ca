/*
 * Drives GameScreen3 end to end on Robolectric through a GameHost. Every test first calls mode2,
 * then steers the game with stage taps, keys and counted frames. Tests also write the screen's
 * package fields (level, score, ball state, body transforms) to reach a case in a frame instead of
 * playing it out. runs reads the stored run counter, so a test can tell whether an action started
 * a new run.
 */
package elnoren.studio.collectball.menu;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.physics.box2d.World;

import elnoren.studio.collectball.GameHost;
import elnoren.studio.collectball.model.Ball;
import elnoren.studio.collectball.model.CupActor;
import elnoren.studio.collectball.util.Preferences2;
import elnoren.studio.collectball.util.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** GameScreen3 played through the app: stage taps (480x800, y up), keys and frames. */
@RunWith(RobolectricTestRunner.class)
public class GameScreen3Test {
	GameHost h;
	GameScreen3 g;
	int levelUps, bounces;

	/** Loads, taps GameScreen2's "Mode 2" and runs its flip: GameScreen3 in play. */
	void mode2() throws Exception {
		h = new GameHost().load();
		// The counting subclass is set by reflection after load and before the first tap, so later
		// playLevelUp and playBounce calls are counted instead of played.
		ReflectionHelpers.setStaticField(SoundManager.class, "instance", new SoundManager() {
			public void playLevelUp() { levelUps++; }
			public void playBounce() { bounces++; }
		});
		h.tap(297, 281).frames(30);
		g = (GameScreen3) h.screen();
		assertEquals(GameScreen3.STATE_PLAYING, g.state);
		assertFalse(g.waiting);
	}

	void back() {
		h.key(KeyEvent.KEYCODE_BACK);
	}

	int runs() {
		return Gdx.app.getPreferences("balls3").getInteger("numRun", 0);
	}

	@Test
	public void menuSwitchesSettingsAndModes() throws Exception {
		mode2();
		back();
		back();
		assertTrue(g.start2Button.isVisible());
		// the buttons follow a resize of the window
		h.graphics.onSurfaceChanged(h.gl, 960, 1600);
		h.tap(90, 383).frames(30);
		assertFalse(Preferences2.isSoundOn());
		h.tap(388, 386).frames(30);
		assertFalse(Preferences2.isMusicOn());
		h.tap(297, 281).frames(30);
		assertEquals(GameScreen3.STATE_PLAYING, g.state);
		assertFalse(g.waiting || g.start2Button.isVisible());
		back();
		back();
		h.tap(177, 281).frames(30);
		GameScreen2 g2 = (GameScreen2) h.screen();
		assertFalse(g2.paused);
		mode2();
		back();
		back();
		h.tap(240, 145).frames(30);
		assertFalse(((GameScreen) h.screen()).paused);
	}

	@Test
	public void pressesOpenTheBarAndRaiseTheLevelWhileCupsPass() throws Exception {
		mode2();
		h.frames(60);
		for (Ball b : g.balls) {
			assertTrue(b.body.getPosition().y > g.barBody.getPosition().y);
		}
		// Holding a press for 20 frames makes the bar body inactive, so balls drop past it.
		// Releasing it reactivates the bar at once, without a frame.
		h.touchDown(10, 600).frames(20);
		assertFalse(g.barBody.isActive());
		int below = 0;
		for (Ball b : g.balls) {
			below += b.body.getPosition().y < g.barBody.getPosition().y ? 1 : 0;
		}
		assertTrue(below > 0);
		h.touchUp(10, 600);
		assertTrue(g.barBody.isActive());
		for (int i = 0; i < 8; i++) {
			h.tap(10, 600);
		}
		// Eight taps give no level-up, but one space key raises level from 0 to 1, which the label
		// shows as Level 2.
		assertEquals(0, levelUps);
		h.key(KeyEvent.KEYCODE_SPACE);
		assertEquals(1, g.level);
		assertEquals(1, levelUps);
		assertEquals("Level 2", g.levelLabel.getText().toString());
		CupActor c = g.glassCups[0];
		float x = c.body.getPosition().x;
		h.frames(2);
		assertTrue(c.body.getPosition().x > x);
		// A cup pushed to x = 16 is sent back to about x = -15 in one frame. At level 0 it is
		// rebuilt as colour 0 with a white image, whatever colour it had before.
		g.level = 0;
		c.colorIndex = 3;
		c.image.setColor(Color.CYAN);
		c.body.setTransform(16, 5, 0);
		h.frame();
		assertEquals(-15f, c.body.getPosition().x, 0.2f);
		assertEquals(0, c.colorIndex);
		assertEquals(Color.WHITE, c.image.getColor());
		g.level = 1;
		// in play the cups leave in turn; from level 1 on a rebuilt one may turn colour 0 (grey)
		for (int i = 0; i < 100 && !c.image.getColor().equals(Color.GRAY); i++) {
			// cupCounter % 2 picks the cup due to leave next. The 100-try bound makes a run that
			// never draws grey fail at the assert instead of looping forever.
			c = g.glassCups[g.cupCounter % 2];
			c.body.setTransform(16, 5, 0);
			h.frame();
			assertEquals(-15f, c.body.getPosition().x, 0.2f);
		}
		assertEquals(Color.GRAY, c.image.getColor());
	}

	@Test
	public void aBallScoresOnceInACupAndIsLostWhenItMisses() throws Exception {
		mode2();
		g.level = 2;
		CupActor c = g.glassCups[0];
		c.colorIndex = 3;
		Ball b = g.balls[0];
		// One unit right of and half a unit above the cup's bounds corner puts the ball inside the
		// cup. Within three frames it scores 3 at level 2, bounces once and takes the cup's colour
		// 3, cyan.
		b.body.setTransform(c.bounds.x + 1, c.bounds.y + 0.5f, 0);
		h.frames(3);
		assertEquals(3, g.score);
		assertEquals(1, bounces);
		assertEquals(3, b.colorIndex);
		assertEquals(Color.CYAN, b.image.getColor());
		// A ball that has scored and then reaches (1, 1) goes back into play above y = 26 and is
		// not counted lost. An unscored ball there loses its body and hides, and the count drops
		// to 99.
		b.body.setTransform(1, 1, 0);
		h.frame();
		assertEquals(0, b.state);
		assertTrue(b.body.getPosition().y > 26);
		assertEquals(100, g.ballsLeft);
		Ball m = g.balls[1];
		m.body.setTransform(1, 1, 0);
		h.frame();
		assertNull(m.body);
		assertFalse(m.image.isVisible());
		assertEquals("99 Balls", g.ballCountLabel.getText().toString());
	}

	@Test
	public void gameOverWhenNoBallIsLeftAndNewStartsANewRun() throws Exception {
		mode2();
		g.score = 5;
		for (Ball b : g.balls) {
			b.body.setTransform(1, 1, 0);
		}
		h.frames(2);
		assertEquals(GameScreen3.STATE_GAME_OVER, g.state);
		assertTrue(g.gameOverLabel.isVisible() && g.newButton.isVisible());
		// After game over the cups stop moving. New keeps the old world on the tap itself and
		// replaces it only in the following frames, resetting score, balls and run count.
		float x = g.glassCups[0].body.getPosition().x;
		h.frames(3);
		assertEquals(x, g.glassCups[0].body.getPosition().x, 0f);
		World w = g.world;
		int runs = runs();
		h.tap(240, 108);
		assertSame(w, g.world);
		h.frames(30);
		assertNotSame(w, g.world);
		assertEquals(0, g.score);
		assertEquals(100, g.ballsLeft);
		assertNotNull(g.balls[99].body);
		assertEquals(runs + 1, runs());
	}

	@Test
	public void pauseFreezesPlayUntilContinueAndMenuShowsTheMenu() throws Exception {
		mode2();
		h.tap(455, 776).frames(30);
		assertTrue(g.continueButton.isVisible() && g.menuButton.isVisible());
		CupActor c = g.glassCups[0];
		float x = c.body.getPosition().x;
		h.tap(240, 229);
		assertEquals(x, c.body.getPosition().x, 0f);
		h.frames(30);
		assertTrue(c.body.getPosition().x > x);
		assertFalse(g.continueButton.isVisible());
		h.tap(455, 776).frames(30);
		h.tap(92, 354).frames(30);
		assertEquals(GameScreen3.STATE_MENU, g.state);
		assertTrue(g.start2Button.isVisible());
		assertFalse(g.menuButton.isVisible());
	}

	@Test
	public void backKeyPausesPlayAndStartsNewRuns() throws Exception {
		mode2();
		back();
		assertEquals(GameScreen3.STATE_PAUSED, g.state);
		assertTrue(g.waiting && g.continueButton.isVisible());
		World w = g.world;
		back();
		assertNotSame(w, g.world);
		assertEquals(1, runs());
		h.tap(297, 281).frames(30);
		for (Ball b : g.balls) {
			// Setting every ball to state 2, without moving any body, ends the game within two
			// frames. Back after game over then counts another run and refills the balls.
			b.state = 2;
		}
		h.frames(2);
		assertEquals(GameScreen3.STATE_GAME_OVER, g.state);
		back();
		assertEquals(2, runs());
		assertEquals(100, g.ballsLeft);
	}
}
