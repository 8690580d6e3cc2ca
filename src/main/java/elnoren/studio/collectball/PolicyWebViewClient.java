/*
 * WebView client for the policy page. It closes the activity's progress dialog when a page
 * finishes and shows each load error's description as a short toast.
 */
package elnoren.studio.collectball;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PolicyWebViewClient extends WebViewClient {
	final CollectPrivacyPolicyActivity activity;
	private final Activity activityContext;

	PolicyWebViewClient(CollectPrivacyPolicyActivity activity, Activity context) {
		this.activity = activity;
        this.activityContext = context;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Reads the dialog straight from the activity's field, so the dialog must exist before any
		// load starts.
		this.activity.progressDialog.dismiss();
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Toast.makeText(this.activityContext, description, Toast.LENGTH_SHORT).show();
	}
}
