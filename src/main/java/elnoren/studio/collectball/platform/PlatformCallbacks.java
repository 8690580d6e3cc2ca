package elnoren.studio.collectball.platform;

/**
 * What the game asks of the platform it runs on; the Android activity carries each call out.
 */
public interface PlatformCallbacks {
	/**
	 * The game reaches these through CollectGame.platformCallbacks, which StartTest finds set to
	 * the activity.
	 */
	void showToast(String text);

	void loadBannerAd();

	void loadInterstitialAd();

	void showInterstitialAd();

	void openPrivacyPolicy();

	void rateApp();

	void showLeaderboard();
}
