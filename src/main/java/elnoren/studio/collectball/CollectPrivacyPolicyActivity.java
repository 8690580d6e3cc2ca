/*
 * Shows the privacy policy in a WebView with JavaScript enabled. When a network is available it
 * loads the remote page. Otherwise it loads a copy bundled in the assets and shows a toast asking
 * for a connection. A progress dialog is shown during either load and is closed by
 * PolicyWebViewClient when the page finishes, or here if loadUrl throws.
 */
package elnoren.studio.collectball;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

public class CollectPrivacyPolicyActivity extends Activity {
	ImageView backButton;
	WebView webView;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy_policy);
		progressDialog = new ProgressDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		progressDialog.setMessage("Please wait...");
		// The user can dismiss the dialog with back or by touching outside it, even if the page
		// never finishes loading.
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		backButton = (ImageView) findViewById(R.id.fback);
		webView = (WebView) findViewById(R.id.webView1);
		backButton.setOnClickListener(new BackClickListener(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PolicyWebViewClient(this, this));
		if (ConnectivityChecker.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {
			progressDialog.show();
			try {
				webView.loadUrl("http://apps.example/2018/01/privacy-policy.html");
			} catch (Exception e) {
				progressDialog.dismiss();
			}
		} else {
			progressDialog.show();
			try {
				webView.loadUrl("file:///android_asset/Privacypolicy.html");
			} catch (Exception e) {
				progressDialog.dismiss();
			}
			Toast.makeText(getApplicationContext(), "Please connect to internet! ", Toast.LENGTH_LONG).show();
		}
	}
}
