/*
 * Checks that a tweened switch changes its setting once, on the frame its timeline ends and not
 * before or after, for GameScreen2's sound switch and GameScreen's music switch.
 */
package elnoren.studio.collectball.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import elnoren.studio.collectball.CollectGame;
import elnoren.studio.collectball.GameHost;
import elnoren.studio.collectball.util.Preferences2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TweenInGameTest {
	@Test
	public void aSwitchFlipsOnceWhenItsTimelineEnds() throws Exception {
		GameHost h = new GameHost().load();
		// GameScreen2's sound switch: a parallel group of 0.25 s steps. The tap's frame is the first.
		h.tap(92, 383).frames(13);
		// Fourteen frames, counting the tap's own, still leave sound on. The change lands within
		// the next 3 frames, and one more frame does not change it back.
		assertTrue(Preferences2.isSoundOn());
		h.frames(3);
		assertFalse(Preferences2.isSoundOn());
		h.frame();
		assertFalse(Preferences2.isSoundOn());
		assertEquals(1, GameScreen2.getInstance().soundImage.getScaleX(), 0);
		// GameScreen's music switch: a sequence of three 0.25 s steps.
		GameScreen g = GameScreen.getInstance();
		CollectGame.instance.setScreen(g);
		h.tap(388, 386).frames(30);
		// Mid timeline the music button is mirrored at scale -1, and it ends back at 1.
		assertEquals(-1, g.musicButton.getScaleX(), 0.01f);
		h.frames(15);
		assertTrue(Preferences2.isMusicOn());
		h.frames(2);
		assertFalse(Preferences2.isMusicOn());
		h.frame();
		assertFalse(Preferences2.isMusicOn());
		assertEquals(1, g.musicButton.getScaleX(), 0);
	}
}
