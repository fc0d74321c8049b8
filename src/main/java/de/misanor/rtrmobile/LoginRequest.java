/*
 * POSTs a login to the app's server URL: the app's device parameters plus r set to "login" and p
 * set to the request string. Volley hands the reply or error to the listeners.
 */
package de.misanor.rtrmobile;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class LoginRequest extends StringRequest {
	
	private Map<String, String> params;
	
	public LoginRequest(RTRmobileAndroid app, String request, Response.Listener<String> resultListener, Response.ErrorListener errorListener) {
		super(Request.Method.POST, app.getServerURL(), resultListener, errorListener);
		this.params = app.getDeviceParams();
		this.params.put("r", "login");
		this.params.put("p", request);
	}
	
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return params;
	}
}
