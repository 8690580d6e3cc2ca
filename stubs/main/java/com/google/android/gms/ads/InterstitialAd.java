// Stand-in for Google Mobile Ads' com.google.android.gms.ads.InterstitialAd (AdMob is not served
// here): a load request makes the ad loaded; show shows a loaded ad once, then it needs a new load.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private String adUnitId;
	private AdRequest lastRequest;
	private boolean loaded;
	private int shownCount;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void loadAd(AdRequest request) {
		lastRequest = request;
		// Loaded at once; the real load is asynchronous.
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			shownCount++;
		}
	}

	public AdRequest getLastRequest() {
		return lastRequest;
	}

	public int getShownCount() {
		return shownCount;
	}
}
