/*
 * Finds the activity's banner view by id and requests an ad for it, ignoring any exception. The
 * activity queues it onto the UI thread.
 */
package elnoren.studio.collectball;

import com.google.android.gms.ads.AdView;

class BannerAdRunnable implements Runnable {
    final CollectMainActivity activity;

    BannerAdRunnable(CollectMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            AdView adView = (AdView) this.activity.findViewById(R.id.adView);
            AdManager.loadBannerAd(adView);
        } catch (Exception e) {

        }
    }
}
