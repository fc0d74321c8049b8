// Stand-in for Google's app-indexing Action, which is not served here: it holds what
// DataCollector passes to newAction.
package com.google.android.gms.appindexing;

import android.net.Uri;

public class Action {
	public final String type;
	public final String name;
	public final Uri webUrl;
	public final Uri appUri;

	private Action(String type, String name, Uri webUrl, Uri appUri) {
		this.type = type;
		this.name = name;
		this.webUrl = webUrl;
		this.appUri = appUri;
	}

	public static Action newAction(String type, String name, Uri webUrl, Uri appUri) {
		return new Action(type, name, webUrl, appUri);
	}
}
