// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest (AdMob is not served
// here): an ad request, made with its Builder.
package com.google.android.gms.ads;

public final class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
