// Stand-in for Google's app-indexing API, which is not served here: instead of reporting to
// Google, start and end write the action to the log.
package com.google.android.gms.appindexing;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class AppIndex {
	public static final Object API = new Object();
	public static final AppIndex AppIndexApi = new AppIndex();

	/**
	 * Returns void; Google's AppIndexApi.start returns a PendingResult.
	 */
	public void start(GoogleApiClient client, Action action) {
		Log.i("AppIndex", "start " + action.name + " " + action.appUri);
	}

	public void end(GoogleApiClient client, Action action) {
		Log.i("AppIndex", "end " + action.name + " " + action.appUri);
	}
}
