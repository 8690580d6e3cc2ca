// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdView (AdMob is not served here):
// the banner view the layout inflates; it records the last request it was asked to load.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdRequest lastRequest;

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		// Only records; real AdView fetches an ad.
		lastRequest = request;
	}

	public AdRequest getLastRequest() {
		return lastRequest;
	}
}
