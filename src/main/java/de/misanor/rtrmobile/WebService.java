/*
 * Performs a blocking HTTP GET with the Apache HttpClient: the query string is built from a map,
 * the request is executed on the calling thread, and the whole response body is returned as a
 * string, or null on any protocol or I/O error. A static counter numbers each call so the request
 * and response log lines can be matched.
 */
package de.misanor.rtrmobile;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultConnectionKeepAliveStrategy;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

public class WebService {
	private final String webServiceUrl;
	/**
	 * Shared by all instances and incremented once per webGet call.
	 */
	private static int index = 0;

	public WebService(String serviceUrl) {
		this.webServiceUrl = serviceUrl;
	}

	/**
	 * Example: methodName "login" with {a: "x y"} gives base + "login?a=x+y"; values are
	 * URL-encoded but keys are not, and order follows the map's iteration order. An empty map adds
	 * no "?".
	 */
	public String webGet(String methodName, Map<String, String> data) {
		String getUrl = webServiceUrl + methodName;
		index++;
		int connectionID = index;

		int i = 0;
		for (Map.Entry<String, String> param : data.entrySet()) {
			if (i == 0) {
				getUrl += "?";
			} else {
				getUrl += "&";
			}
			try {
				getUrl += param.getKey() + "=" + URLEncoder.encode(param.getValue(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				// UTF-8 support is required on every Java platform, so this branch is not expected
				// to run.
				e.printStackTrace();
			}
			i++;
		}
		Log.v("WebService", "[Q " + connectionID + "] " + getUrl);

		HttpParams httpParams = new BasicHttpParams();
		// A new client is built for every call; the keep-alive settings apply only to that client.
		HttpClient httpClient = new DefaultHttpClient(httpParams);
		((DefaultHttpClient) httpClient).setKeepAliveStrategy(new DefaultConnectionKeepAliveStrategy());
		HttpGet httpGet = new HttpGet(getUrl);
		httpGet.setHeader("Connection", "Keep-Alive");
		HttpResponse getResponse;

		try {
			// The HTTP status code is not checked, so an error page's body is returned like any
			// other response.
			getResponse = httpClient.execute(httpGet);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
			return null;
		} catch (IOException e1) {
			e1.printStackTrace();
			return null;
		}

		final HttpEntity responseEntity = getResponse.getEntity();

		StringBuilder strFileContents = new StringBuilder();
		InputStream bin;
		try {
			bin = responseEntity.getContent();
			byte[] contents = new byte[1024];
			int bytesRead = 0;

			// Reads 1024-byte chunks and decodes each chunk separately with the platform default
			// charset.
			while ((bytesRead = bin.read(contents)) != -1) {
				String add = new String(contents, 0, bytesRead);
				strFileContents.append(add);
			}
			bin.close();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		String s = strFileContents.toString();
		// The full response body is logged under the same number as its request.
		Log.e("WebService", "[R " + connectionID + "] " + s);
		return s;
	}

	public String getUrl() {
		return this.webServiceUrl;
	}
}
