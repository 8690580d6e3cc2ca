/*
 * Loads a fresh interstitial ad with the activity as its context and ignores any exception; meant
 * to be posted to the UI thread.
 */
package elnoren.studio.collectball;

class InterstitialLoadRunnable implements Runnable {
    final CollectMainActivity activity;

    InterstitialLoadRunnable(CollectMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            AdManager.loadInterstitialAd(activity);
        } catch (Exception e) {

        }
    }
}
