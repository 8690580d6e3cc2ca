/*
 * Starts the activity and checks three things. The libGDX view sits inside the layout's top
 * container. create() published both the game and the activity as platform callbacks.
 * LoadingScreen is the first screen shown.
 */
package elnoren.studio.collectball;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import elnoren.studio.collectball.menu.LoadingScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void activityStartsTheGameOnLoadingScreen() {
		GameHost host = new GameHost().frames(2);
		assertSame(host.activity.findViewById(R.id.top), host.graphics.getView().getParent());
		// create() sets instance; GameHost cleared it before the start.
		assertSame(host.activity.getApplicationListener(), CollectGame.instance);
		assertSame(host.activity, CollectGame.platformCallbacks);
		assertTrue(host.screen() instanceof LoadingScreen);
	}
}
