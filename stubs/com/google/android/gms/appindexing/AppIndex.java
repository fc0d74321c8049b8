// Stand-in for Google's app-indexing API, which is not served here: instead of reporting to
// Google, start and end write the action to the log while the client is connected.
package com.google.android.gms.appindexing;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class AppIndex {
	public static final Object API = new Object();
	public static final AppIndex AppIndexApi = new AppIndex();

	public void start(GoogleApiClient client, Action action) {
		report("start", client, action);
	}

	public void end(GoogleApiClient client, Action action) {
		report("end", client, action);
	}

	private void report(String what, GoogleApiClient client, Action action) {
		if (client.isConnected()) {
			Log.i("AppIndex", what + " " + action.name + " " + action.appUri);
		} else {
			Log.w("AppIndex", what + " without a connected client");
		}
	}
}
