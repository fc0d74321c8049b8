/*
 * Defines a Volley GET request for the JSON server list; RTRmobileAndroid reads the entry named by
 * a code's two-character prefix as a login base URL.
 */
package de.misanor.rtrmobile;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

/**
 * JsonObjectRequest that loads the list of servers
 */

public class ServerListRequest extends JsonObjectRequest {
	private Map<String, String> params;

	/**
	 * Creates a new GET request for the server list.
	 */
	public ServerListRequest( Listener<JSONObject> listener, ErrorListener errorListener) {
		// GET with an empty request body; the parsed JSON object is handed to the listener.
		super(Request.Method.GET, "https://www.survey-host.example/rtr/mobile/hosts.json", "", listener, errorListener);

	}
}
