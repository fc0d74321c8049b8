/*
 * POSTs a caller-supplied parameter map to the DataCollector's server URL, handing Volley's string
 * reply or error to the given listeners. The send time is taken when the object is built.
 */
package de.misanor.rtrmobile;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Calendar;
import java.util.Map;

public class DataRequest extends StringRequest {
	
	private Map<String, String> params;
	private long sendTime = Calendar.getInstance().getTimeInMillis();
	
	public DataRequest(DataCollector app, Map<String, String> params, Response.Listener<String> resultListener, Response.ErrorListener errorListener) {
		super(Request.Method.POST, app.getServerURL(), resultListener, errorListener);
		this.params = params;
	}
	
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return params;
	}
	public long getSendTime() {return sendTime;}
}
