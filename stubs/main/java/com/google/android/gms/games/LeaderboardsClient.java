package com.google.android.gms.games;

import android.content.Intent;

/**
 * Stand-in for Google Play Games' leaderboards (a sign-in service, not served here): it hands
 * back the intent of the leaderboards screen, which the activity starts.
 */
public class LeaderboardsClient {
	public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";

	/**
	 * Static here; the real method returns a Task<Intent>.
	 */
	public static Intent getAllLeaderboardsIntent() {
		return new Intent(ACTION_SHOW_LEADERBOARDS);
	}
}
