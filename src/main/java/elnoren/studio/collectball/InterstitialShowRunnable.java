/*
 * Shows the interstitial ad if it has finished loading and ignores any exception; the activity
 * posts it to the UI thread.
 */
package elnoren.studio.collectball;

class InterstitialShowRunnable implements Runnable {
    final CollectMainActivity activity;

    InterstitialShowRunnable(CollectMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            AdManager.showInterstitialAd();
        } catch (Exception e) {

        }
    }
}
