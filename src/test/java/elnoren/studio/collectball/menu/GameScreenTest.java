/*
 * Plays GameScreen, the third mode, from GameScreen2's menu on Robolectric. play builds the host
 * as GameHost(tilt), with tilt true only in the tilt test, and counts hit and level-up sounds
 * through a SoundManager subclass that still calls the real methods. Each later press waits 50
 * frames so a flip has finished before the assertions. Tests set package fields such as counts,
 * level and body transforms to reach a case quickly, and they compare the stored run counter
 * before and after an action.
 */
package elnoren.studio.collectball.menu;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.google.android.gms.ads.InterstitialAd;

import elnoren.studio.collectball.AdManager;
import elnoren.studio.collectball.GameHost;
import elnoren.studio.collectball.model.Ball;
import elnoren.studio.collectball.util.Preferences2;
import elnoren.studio.collectball.util.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The third mode, GameScreen, reached through GameScreen2's "Mode 3" button. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
	GameHost h;
	GameScreen s;
	int hits, levelUps;

	/** Starts the app, counts hit and level-up sounds, taps Mode 3: play starts after the flip. */
	void play(boolean tilt) throws InterruptedException {
		h = new GameHost(tilt).load();
		ReflectionHelpers.setStaticField(SoundManager.class, "instance", new SoundManager() {
			public void playHit() { hits++; super.playHit(); }
			public void playLevelUp() { levelUps++; super.playLevelUp(); }
		});
		press(240, 145);
		s = GameScreen.getInstance();
		assertSame(s, h.screen());
		assertFalse(s.paused);
		assertEquals(GameScreen.statePlaying, s.state);
	}

	/** A menu button: tap, then the 0.75 s flip. */
	void press(float x, float y) {
		h.tap(x, y).frames(50);
	}

	int runs() {
		return Gdx.app.getPreferences("balls3").getInteger("numRun", 0);
	}

	@Test
	public void menuSwitchesSettingsAndModes() throws Exception {
		play(false);
		assertFalse(s.startButton3.isVisible());
		h.key(KeyEvent.KEYCODE_BACK);
		press(92, 354); // Menu
		assertTrue(s.paused && s.startButton3.isVisible());
		// Reading the settings first keeps the toggle checks true whatever the stored defaults
		// are.
		boolean sound = Preferences2.isSoundOn(), music = Preferences2.isMusicOn();
		press(92, 383);
		assertEquals(!sound, Preferences2.isSoundOn());
		press(388, 386);
		assertEquals(!music, Preferences2.isMusicOn());
		press(177, 281); // Mode 1
		assertSame(GameScreen2.getInstance(), h.screen());
		assertFalse(GameScreen2.getInstance().paused);
		press(240, 145); // back to Mode 3, its menu, then Mode 2
		h.key(KeyEvent.KEYCODE_BACK);
		press(92, 354);
		press(297, 281);
		assertSame(GameScreen3.getInstance(), h.screen());
		assertFalse(GameScreen3.getInstance().waiting);
	}

	@Test
	public void ballsFallStructureSwaysGlassFollowsTilt() throws Exception {
		play(true);
		float y = s.balls[0].body.getPosition().y;
		h.frames(5);
		// After five frames the first ball has dropped and the last one still has a body, so no
		// ball has been lost yet.
		assertTrue(s.balls[99].body != null && s.balls[0].body.getPosition().y < y);
		// the structure holds them: most are still in play 3 s into play
		h.frames(175);
		assertTrue(s.ballsLeft > 50);
		assertEquals(BodyType.KinematicBody, s.strutBody.getType());
		// turns at the band's ends: sub.x < -15 and sub.x > -1
		s.strutBody.setTransform(s.strutOrigin.x - 15.5f, 20, 0);
		h.frame();
		// At 15.5 left of its origin the strut gets a rightward speed below 3, and at 0.5 left of
		// it a leftward or zero speed. A few frames later the speed has changed again.
		float v = s.strutBody.getLinearVelocity().x;
		assertTrue(v >= 0 && v < 3);
		s.strutBody.setTransform(s.strutOrigin.x - 0.5f, 20, 0);
		h.frame();
		assertTrue(s.strutBody.getLinearVelocity().x <= 0);
		h.frames(3);
		assertNotEquals(v, s.strutBody.getLinearVelocity().x, 0);
		// on Android accelerometer x < 0 is tilted to the right
		Vector2 g = s.glass.body.getPosition().cpy();
		h.tilt(-4, 0, 9).frames(3);
		assertTrue(s.glass.body.getPosition().x > g.x);
		// A tilt takes effect at once, with no frame run: the velocity turns negative as soon as
		// the accelerometer x goes positive.
		h.tilt(4, 0, 9);
		assertTrue(s.glass.body.getPosition().x < g.x + 0.5f && s.glass.body.getLinearVelocity().x < 0);
		// past the right limit: tilting further right holds it, tilting left brings it back
		s.glass.body.setTransform(s.glass.origin.x + 14.5f, g.y, 0);
		h.tilt(-4, 0, 9);
		// Past either limit, a tilt further out sets speed 0, while a tilt back in sets a speed of
		// exactly 4, the accelerometer x negated.
		assertEquals(0, s.glass.body.getLinearVelocity().x, 0);
		h.tilt(4, 0, 9);
		assertEquals(-4, s.glass.body.getLinearVelocity().x, 0);
		s.glass.body.setTransform(s.glass.origin.x - 1, g.y, 0);
		h.tilt(4, 0, 9);
		assertEquals(0, s.glass.body.getLinearVelocity().x, 0);
		h.tilt(-4, 0, 9);
		assertEquals(4, s.glass.body.getLinearVelocity().x, 0);
	}

	@Test
	public void catchScoresLevelsAndDropsAgainMissLosesBall() throws Exception {
		play(false);
		// With 49 collected at level 1 and a score of 10, this one catch scores 3, raises the
		// level to 2 and plays one hit and one level-up sound.
		s.collectedCount = 49;
		s.level = 1;
		s.score = 10;
		Ball b = s.balls[0];
		// into the glass's catch zone
		Vector2 p = s.glass.body.getPosition().cpy().sub(s.glass.origin).add(1.2f, 0.6f);
		b.body.setTransform(p, 0);
		b.body.setLinearVelocity(0, -5);
		h.frames(3);
		assertEquals(1, hits);
		assertEquals(13, s.score);
		assertEquals(2, s.level);
		assertEquals(1, levelUps);
		assertEquals("Level 3", s.levelLabel.getText().toString());
		assertEquals(2, s.glass.colorIndex);
		assertEquals(2, b.colorIndex);
		assertEquals(s.glass.image.getColor(), b.image.getColor());
		// falls through, drops in again from the top; a ball that misses is lost
		s.balls[1].body.setTransform(1, 1, 0);
		// This allows up to 60 frames for the caught ball to fall through and drop in again above
		// y = 25. hits staying at 1 shows it did not score again on the way.
		for (int i = 0; i < 60 && b.body.getPosition().y < 20; i++) {
			h.frame();
		}
		assertTrue(b.body.getPosition().y > 25);
		assertEquals(0, b.state);
		assertEquals(1, hits);
		assertNull(s.balls[1].body);
		assertEquals("99 Balls", s.ballsLabel.getText().toString());
	}

	@Test
	public void gameOverWhenNoBallIsLeftThenNew() throws Exception {
		play(false);
		for (Ball b : s.balls) {
			// A ball at (5, 1) is lost. With all of them there, two frames end the game and the
			// label reads 0 Balls.
			b.body.setTransform(5, 1, 0);
		}
		h.frames(2);
		assertEquals(GameScreen.stateOver, s.state);
		assertTrue(s.paused && s.gameOverLabel.isVisible() && s.newButton.isVisible());
		assertEquals("0 Balls", s.ballsLabel.getText().toString());
		int runs = runs();
		press(240, 108); // New
		assertEquals(runs + 1, runs());
		assertFalse(s.gameOverLabel.isVisible());
		assertEquals(100, s.ballsLeft);
		assertNotNull(s.balls[99].body);
	}

	@Test
	public void pauseFreezesContinueResumesMenuShowsMenuAndAd() throws Exception {
		play(false);
		// the buttons follow a resize of the window
		h.graphics.onSurfaceChanged(h.gl, 960, 1600);
		press(455, 776); // pause
		assertTrue(s.paused && s.continueButton.isVisible() && s.menuButton.isVisible());
		float y = s.balls[0].body.getPosition().y;
		// While paused, three frames leave the ball where it was; after Continue it has fallen.
		h.frames(3);
		assertEquals(y, s.balls[0].body.getPosition().y, 0);
		press(240, 229); // Continue
		assertFalse(s.paused || s.continueButton.isVisible());
		assertTrue(s.balls[0].body.getPosition().y < y);
		press(455, 776);
		press(92, 354); // Menu
		assertTrue(s.paused && s.startButton3.isVisible() && !s.menuButton.isVisible());
		// The ad stub counts shows, so 1 means exactly one interstitial was shown by the end of
		// this pause-and-menu sequence.
		InterstitialAd ad = ReflectionHelpers.getStaticField(AdManager.class, "interstitialAd");
		assertEquals(1, ad.getShownCount());
	}

	@Test
	public void backKeyPausesInPlayRestartsInPauseMenuAndAfterGameOver() throws Exception {
		play(false);
		int runs = runs();
		h.key(KeyEvent.KEYCODE_BACK);
		assertTrue(s.paused && s.continueButton.isVisible());
		// A second back while paused counts a run and returns to the menu, and Mode 3 there
		// resumes play. Back after game over counts one more run and clears the label.
		h.key(KeyEvent.KEYCODE_BACK);
		assertEquals(runs + 1, runs());
		assertTrue(s.startButton3.isVisible() && !s.continueButton.isVisible());
		press(240, 145); // Mode 3 on this menu
		assertFalse(s.paused);
		for (Ball b : s.balls) {
			b.body.setTransform(5, 1, 0);
		}
		h.frames(2);
		h.key(KeyEvent.KEYCODE_BACK);
		assertEquals(runs + 2, runs());
		assertFalse(s.gameOverLabel.isVisible());
	}
}
