// Stand-in for Google Play services' GoogleApiClient, which is not served here: it only keeps
// whether the client is connected, with the members that DataCollector calls.
package com.google.android.gms.common.api;

import android.content.Context;
import android.util.Log;

public class GoogleApiClient {
	private boolean connected;

	public void connect() {
		connected = true;
		Log.i("GoogleApiClient", "connect");
	}

	public void disconnect() {
		connected = false;
		Log.i("GoogleApiClient", "disconnect");
	}

	public boolean isConnected() {
		return connected;
	}

	public static class Builder {
		public Builder(Context context) {
		}

		public Builder addApi(Object api) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient();
		}
	}
}
