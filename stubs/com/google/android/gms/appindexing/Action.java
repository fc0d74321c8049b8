// Stand-in for Google's app-indexing Action, which is not served here: it keeps what the app
// index's log shows of the action.
package com.google.android.gms.appindexing;

import android.net.Uri;

public class Action {
	final String name;
	final Uri appUri;

	private Action(String name, Uri appUri) {
		this.name = name;
		this.appUri = appUri;
	}

	/**
	 * Drops type and webUrl, which Google's Action keeps.
	 */
	public static Action newAction(String type, String name, Uri webUrl, Uri appUri) {
		return new Action(name, appUri);
	}
}
