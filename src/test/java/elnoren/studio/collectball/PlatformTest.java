/*
 * Drives the real activity through GameHost and checks the platform calls the game makes. These
 * are the back-to-quit toast window, banner and interstitial ads, the rate and leaderboard
 * intents, the privacy-policy activity online and offline, and the immersive flags the activity
 * restores.
 */
package elnoren.studio.collectball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.LeaderboardsClient;

import elnoren.studio.collectball.menu.GameScreen2;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The platform calls as the game makes them on GameScreen2's menu, and the activity's own keys. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
	@Test
	public void backOnMenuToastsAndASecondBackWithinTwoSecondsQuits() throws Exception {
		// On GameScreen2's menu, the first back press only shows a toast.
		GameHost h = new GameHost().load().key(KeyEvent.KEYCODE_BACK);
		assertEquals("Press again to quit", ShadowToast.getTextOfLatestToast());
		// The window runs on the wall clock, which Robolectric doesn't move: age the first press.
		ReflectionHelpers.setField(h.screen(), "elapsedTime", System.currentTimeMillis() - 2000);
		// Aged by two seconds, this press falls outside the window, so it opens a new window with
		// a second toast instead of quitting.
		h.key(KeyEvent.KEYCODE_BACK);
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(h.activity.isFinishing());
		h.key(KeyEvent.KEYCODE_BACK).frame(); // exit() posts finish() to the UI thread
		// The third press comes within the second press's window, so it quits without a further
		// toast.
		assertEquals(2, ShadowToast.shownToastCount());
		assertTrue(h.activity.isFinishing());
	}

	@Test
	public void adsLoadAtStartShowOnceAndGameScreen2NewAsksEverySecondGame() throws Exception {
		CollectMainActivity.interstitialCounter = 1; // onCreate resets it, so the first New asks
		GameHost h = new GameHost();
		AdView banner = (AdView) h.activity.findViewById(R.id.adView);
		AdRequest first = banner.getLastRequest();
		InterstitialAd ad = AdManager.interstitialAd;
		// Both ads are requested while the activity starts up.
		assertTrue(first != null && ad.isLoaded());
		assertEquals(h.activity.getString(R.string.full), ad.getAdUnitId());
		h.activity.loadBannerAd();
		h.activity.showInterstitialAd();
		// Showing the same loaded interstitial twice counts as one show.
		h.activity.showInterstitialAd();
		h.frame();
		assertNotSame(first, banner.getLastRequest());
		assertEquals(1, ad.getShownCount());
		// One cup only, so the first game is soon over and New shows.
		float trigger = ReflectionHelpers.getStaticField(GameScreen2.class, "triggerDistance");
		// The field is static and outlives this test, so the finally block puts the real value
		// back even if the loop fails.
		ReflectionHelpers.setStaticField(GameScreen2.class, "triggerDistance", 1e6f);
		try {
			h.load().tap(177, 281).frames(50); // Start; no touch, so the cup gathers nothing and breaks
			// The loop waits up to 400 frames for state 3, the game-over state in which the New
			// button is shown.
			for (int i = 0; i < 400 && (int) ReflectionHelpers.getField(h.screen(), "state") != 3; i++) {
				h.frame();
			}
		} finally {
			ReflectionHelpers.setStaticField(GameScreen2.class, "triggerDistance", trigger);
		}
		h.tap(240, 108);
		// New asks for a fresh interstitial, so AdManager holds a different ad, shown once.
		assertNotSame(ad, ad = AdManager.interstitialAd);
		assertEquals(1, ad.getShownCount());
		// This second New finds no new ad requested, and the counter settles at 2.
		h.tap(240, 108); // New again before the restart: the second game asks for none
		assertSame(ad, AdManager.interstitialAd);
		assertEquals(1, ad.getShownCount());
		assertEquals(2, CollectMainActivity.interstitialCounter);
	}

	@Test
	public void rateButtonOpensTheStorePage() throws Exception {
		GameHost h = new GameHost().load().tap(388, 229).frames(50);
		Intent i = shadowOf(h.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		// The rate button builds a VIEW intent on the store details page for this package.
		assertEquals("market://details?id=elnoren.studio.collectball", i.getDataString());
	}

	@Test
	public void rankButtonOpensTheLeaderboards() throws Exception {
		GameHost h = new GameHost().load().tap(91, 229).frames(50);
		Intent i = shadowOf(h.activity).getNextStartedActivity();
		// On GameScreen2's menu the rank button opens the leaderboards.
		assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARDS, i.getAction());
	}

	@Test
	public void gameScreen3RankOpensThePrivacyPolicyOnlineOrBundledOffline() throws Exception {
		// Mode 2 switches to GameScreen3, which starts playing right away.
		GameHost h = new GameHost().load().tap(297, 281).frames(50); // to GameScreen3, playing
		h.tap(455, 776).frames(50).tap(92, 354).frames(50).tap(91, 229).frames(50); // pause, menu, rank
		Intent i = shadowOf(h.activity).getNextStartedActivity();
		// On GameScreen3's menu the same rank spot opens the privacy-policy activity instead of
		// the leaderboards.
		assertEquals(CollectPrivacyPolicyActivity.class.getName(), i.getComponent().getClassName());
		CollectPrivacyPolicyActivity p = Robolectric.buildActivity(CollectPrivacyPolicyActivity.class, i).setup().get();
		// With a network, the policy loads from the web, and a progress dialog stays up until the
		// page finishes.
		assertEquals("http://apps.example/2018/01/privacy-policy.html", shadowOf(p.webView).getLastLoadedUrl());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		shadowOf(p.webView).getWebViewClient().onPageFinished(p.webView, "");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		ConnectivityManager cm = (ConnectivityManager) p.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the rebuilt activity loads the bundled asset page and toasts a
		// request to connect.
		shadowOf(cm).setActiveNetworkInfo(null);
		p = Robolectric.buildActivity(CollectPrivacyPolicyActivity.class, i).setup().get();
		assertEquals("file:///android_asset/Privacypolicy.html", shadowOf(p.webView).getLastLoadedUrl());
		assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
		// A load error is toasted with the description the WebView passed in.
		shadowOf(p.webView).getWebViewClient().onReceivedError(p.webView, -2, "net::ERR_NAME_NOT_RESOLVED", "");
		assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
		p.backButton.performClick();
		assertTrue(p.isFinishing());
	}

	@Test
	public void fullScreenOnResumeAndAfterVolumeKeyAndBackFinishes() {
		GameHost h = new GameHost();
		int flags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		// At resume the content view carries the full set of immersive sticky full-screen flags.
		assertEquals(flags, h.activity.findViewById(android.R.id.content).getSystemUiVisibility());
		View decor = h.activity.getWindow().getDecorView();
		// Clearing the decor flags stands for the system bars coming back.
		decor.setSystemUiVisibility(0);
		h.activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		// A volume key schedules the flags to be set again after 500 ms, so they are still clear
		// at 499 ms and restored at 500 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
		assertEquals(0, decor.getSystemUiVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(flags, decor.getSystemUiVisibility());
		assertFalse(h.activity.isFinishing());
		// Called directly on the activity, back finishes it at once, with no toast window.
		h.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(h.activity.isFinishing());
	}
}
