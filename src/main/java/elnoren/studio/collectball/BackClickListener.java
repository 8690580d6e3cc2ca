/*
 * Click handler that passes the policy screen's back button to the activity's normal back-press
 * handling.
 */
package elnoren.studio.collectball;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final CollectPrivacyPolicyActivity activity;

	BackClickListener(CollectPrivacyPolicyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.onBackPressed();
	}
}
