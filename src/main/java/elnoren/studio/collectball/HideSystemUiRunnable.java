/*
 * Reapplies the fullscreen, immersive-sticky and hide-navigation flags to the activity's decor
 * view, which hides the status and navigation bars again; the activity posts it after volume key
 * presses.
 */
package elnoren.studio.collectball;

import android.annotation.SuppressLint;
import android.view.View;

class HideSystemUiRunnable implements Runnable {
	final CollectMainActivity activity;

	HideSystemUiRunnable(CollectMainActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("NewApi")
	public void run() {
		activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
	}
}
