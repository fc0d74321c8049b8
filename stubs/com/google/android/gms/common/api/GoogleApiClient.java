// Stand-in for Google Play services' GoogleApiClient, which is not served here: a plain client
// with the members that DataCollector calls, which only logs its connection.
package com.google.android.gms.common.api;

import android.content.Context;
import android.util.Log;

public class GoogleApiClient {
	public void connect() {
		Log.i("GoogleApiClient", "connect");
	}

	public void disconnect() {
		Log.i("GoogleApiClient", "disconnect");
	}

	public static class Builder {
		public Builder(Context context) {
		}

		/**
		 * Ignores the API, which Play services' Builder registers.
		 */
		public Builder addApi(Object api) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient();
		}
	}
}
