/*
 * One shared checker reports whether the active network is available and connected. getInstance
 * records the context in a static field, but isOnline uses the context it is given.
 */
package elnoren.studio.collectball;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectivityChecker {
	boolean connected = false;
	ConnectivityManager connectivityManager;
	private static ConnectivityChecker instance = new ConnectivityChecker();
	static Context appContext;

	public static ConnectivityChecker getInstance(Context context) {
		appContext = context;
		return instance;
	}

	public boolean isOnline(Context context) {
		try {
			connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			// A missing active network gives false; if an exception is thrown, the result from the
			// previous call is returned instead.
			connected = networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
			return connected;
		} catch (Exception e) {
			System.out.println("CheckConnectivity Exception: " + e.getMessage());
			Log.v("connectivity", e.toString());
		}
		return connected;
	}
}
