/*
 * Android host activity. onCreate makes the window fullscreen, embeds the libGDX game view in the
 * layout's top container, and then requests a banner and an interstitial ad. It implements the
 * platform callbacks that the game uses for toasts, ads, rating, the leaderboard and the privacy
 * policy. Each ad or toast request is wrapped in a small Runnable and sent to the UI thread,
 * whichever thread calls it. On KitKat and later it also keeps the system bars hidden.
 */
package elnoren.studio.collectball;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.games.LeaderboardsClient;

import elnoren.studio.collectball.platform.PlatformCallbacks;

public class CollectMainActivity extends AndroidApplication implements PlatformCallbacks {
	/**
	 * Set in onCreate, where the static counters below are also reset each time the activity is
	 * created.
	 */
	public static CollectMainActivity instance;
	public static int interstitialCounter = 0;
	public static int bannerCounter = 0;
	public static int toastCounter = 0;
	/**
	 * The libGDX render view; loadBannerAd posts onto it, so onCreate must have set it first.
	 */
	View gameView;
	/**
	 * Bound to the thread that creates the activity, and used to delay re-hiding the system bars.
	 */
	private Handler handler = new Handler();
    int pendingCount=0;

    public void loadInterstitialAd() {
        runOnUiThread(new InterstitialLoadRunnable(this));
    }

    @Override
	public void showToast(final String text) {
		runOnUiThread(new ToastRunnable(this, text));
	}

    public void showInterstitialAd() {
        runOnUiThread(new InterstitialShowRunnable(this));
    }

    /**
     * Queues the banner request on the game view's message queue rather than through
     * runOnUiThread.
     */
    @Override
    public void loadBannerAd() {
        gameView.post(new BannerAdRunnable(this));
    }

	public void openPrivacyPolicy() {
		startActivity(new Intent(getApplicationContext(), CollectPrivacyPolicyActivity.class));

	}

	@Override
	public void rateApp() {
		// Opens the store's details page for this app's own package through the market scheme.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
	}

	@Override
	public void showLeaderboard() {
		startActivityForResult(LeaderboardsClient.getAllLeaderboardsIntent(), 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Keeps the display awake while the game is in the foreground.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        bannerCounter = 0;
        toastCounter = 0;
		instance = this;
        interstitialCounter=0;

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Window features must be requested before setContentView, so this step has to come before
		// the layout is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		setContentView(R.layout.acitivity_main);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.top);
		// Builds the game's render view from CollectGame and passes this activity as its platform
		// callbacks.
		gameView = initializeForView(new CollectGame(this), config);
		layout.addView(gameView);

        // Ad loads start only after the layout is set, because the banner runnable looks up its
        // view by id.
        runOnUiThread(new BannerAdRunnable(this));

        loadInterstitialAd();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	/**
	 * The same runnable is reused for each volume-key press, so every delayed re-hide runs the
	 * same code.
	 */
	private Runnable hideSystemUiRunnable = new HideSystemUiRunnable(this);

	@Override
	public boolean onKeyDown(int keycode, KeyEvent e) {
		// On KitKat and later, back finishes the activity outright, and volume keys re-hide the
		// system bars 500 ms after the press; the key still goes to super afterwards.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (keycode == KeyEvent.KEYCODE_BACK) {
				finish();
			} else if (keycode == KeyEvent.KEYCODE_VOLUME_DOWN || keycode == KeyEvent.KEYCODE_VOLUME_UP) {
				handler.postDelayed(hideSystemUiRunnable, 500);
			}
		}
		return super.onKeyDown(keycode, e);
	}

	@SuppressLint("NewApi")
	@Override
	protected synchronized void onResume() {
		super.onResume();
		// Immersive sticky mode exists only from KitKat, so older devices keep only the
		// window-level fullscreen flag set in onCreate.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			View decorView = findViewById(android.R.id.content);
			int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			decorView.setSystemUiVisibility(uiOptions);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
