/*
 * Keeps one interstitial ad in a static field and loads banner and interstitial ads. Every method
 * catches its exceptions and ignores them, so callers get no failure signal.
 */
package elnoren.studio.collectball;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {
	/**
	 * Replaced on each load and null until loadInterstitialAd first runs; showInterstitialAd
	 * depends on that load having happened.
	 */
	static InterstitialAd interstitialAd = null;

	/**
	 * Shows the ad only when it has finished loading, and does nothing otherwise.
	 */
	public static void showInterstitialAd() {
		try {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		} catch (Exception e) {

		}
	}

	public static void loadInterstitialAd(Context context) {
		try {
			interstitialAd = new InterstitialAd(context);
			interstitialAd.setAdUnitId(context.getString(R.string.full));
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		} catch (Exception e) {

		}
	}

    public static void loadBannerAd(AdView adView) {

        try {
            AdRequest bannerRequest = new AdRequest.Builder().build();
            adView.loadAd(bannerRequest);
        } catch (Exception e) {

        }
    }
}
