/*
 * Shows a short toast with the given text through the activity's base context; meant to run on the
 * UI thread.
 */
package elnoren.studio.collectball;

import android.widget.Toast;

class ToastRunnable implements Runnable {
	final CollectMainActivity activity;
	private final String text;

	ToastRunnable(CollectMainActivity activity, final String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		Toast.makeText(this.activity.getBaseContext(), this.text, Toast.LENGTH_SHORT).show();
	}
}
