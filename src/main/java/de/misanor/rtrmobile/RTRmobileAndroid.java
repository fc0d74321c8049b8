/*
 * Runs the login screen: the user types a participation code, the code's first character picks a
 * server base URL, and a LoginRequest is sent through one shared Volley queue. For a 'Z' code the
 * base URL is first looked up in a JSON server list by its two-character prefix. A successful
 * reply must echo a value derived from the per-instance challenge and the secret before
 * DataCollector is started with the reply's values as extras. serverSession gates reply handling:
 * it is cleared in onResume and sendLogin and set on the first accepted reply. onCreate must run
 * before getDeviceParams, because it sets deviceID and serverChallenge.
 */
package de.misanor.rtrmobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class RTRmobileAndroid extends Activity {
	/**
	 * Sent to the server as parameter "ai" by getDeviceParams.
	 */
	private final String appID;
	private String deviceID;
	/**
	 * Used only locally in checkCopyright; getDeviceParams never puts it into the request
	 * parameters.
	 */
	private final String serverSecret;
	/**
	 * Null until onCreate replaces it; sent as "h" so the server can prove it knows the secret.
	 */
	private String serverChallenge;
	/**
	 * Null means no login has been accepted yet; onResponseLogin ignores every reply while it is
	 * non-null.
	 */
	private String serverSession;
	/**
	 * Base URL ending in "/", written by serverLogin or the server-list callback and read by the
	 * login response callback and getServerURL.
	 */
	private String serverURL;
	/**
	 * Static, so it is created once from the application context and reused by every later
	 * instance of this activity.
	 */
	private static RequestQueue requestQueue = null;

	public RTRmobileAndroid() {
		this.serverChallenge = null;
		this.appID = "YOUR_APP_ID";
		this.serverSecret = "YOUR_SERVER_SECRET";

	}

	/**
	 * Check if the answer includes the server secret
	 * 
	 * @param serverResponse
	 *            answer from the server
	 * @return true if correct answer
	 */
	private boolean checkCopyright(String serverResponse) {
		// The expected answer is DataCollector.md5 of challenge followed by secret, and the
		// comparison is exact and case-sensitive.
		String secret = this.serverChallenge + this.serverSecret;
		String pass = DataCollector.md5(secret);
		return serverResponse.equals(pass);
	}

	public void onCreate(Bundle savedInstanceState) {
		// Shown in the version label when the package lookup fails.
		String version = "???";
		try {
			PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
			version = pInfo.versionName;
		} catch (NameNotFoundException e) { /* is always found */
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		Button button = (Button) findViewById(R.id.buttonStart);
		button.setOnClickListener(clickStartButton);

		EditText codeEdit = (EditText) findViewById(R.id.participationCode);
		codeEdit.setOnEditorActionListener(doneEditorButton);

		TextView labelVersion = (TextView) findViewById(R.id.labelVersion);
		labelVersion.setText(String.format(getString(R.string.titleVersion), version));
		{
			// A new SecureRandom long, turned into its decimal string and passed through
			// DataCollector.md5, gives each created instance its own challenge, so an earlier
			// reply cannot match it.
			Random challange = new SecureRandom();
			long challangeRnd = challange.nextLong();
			serverChallenge = DataCollector.md5(String.valueOf(challangeRnd));
		}

		// Generate or read the UUID for the device
		Context appContext = getApplicationContext();
		deviceID = InstallationID.id(appContext);

		// Only the first instance to reach this builds the queue; later ones reuse it.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(appContext);
		}
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	protected void onPause() {
		super.onPause();
	}

	/**
	 * Handles the login reply using the server URL and survey ID captured when the request was
	 * made; a null response is reported as a timeout.
	 */
	protected void onResponseLogin(String server, String surveyID, String response) {
		// A reply that arrives after a session was accepted is dropped, so DataCollector is
		// started at most once per attempt.
		if (serverSession == null) {
			if (response == null) {
				setStatus(R.string.statusTimeout, false);
				Log.w("RTRmobileAndroid", "Did not receive a response?!");
			} else {
				Log.e("onResponseLogin", response);
				HashMap<String, String> answer = DataCollector.serverDecodeReply(response);
				String status = answer.get("status");
				if (status.equals("ok")) {
					String comServerID = answer.get("server");
					if (checkCopyright(comServerID) == false) {
						System.out.println("Server copyright test failed");
						setStatus(R.string.statusCopyrightFail, false);
					} else {
						setStatus(R.string.statusCollecting, false);
						// Set before startActivity so any further reply is ignored by the guard
						// above.
						serverSession = answer.get("session");

						Intent intent = new Intent(this, DataCollector.class);

						// Every listed key is always put into the intent, with "" for keys absent
						// from the reply, so the receiver never finds one missing.
						String stringVariables[] = { "session", "number", "labelMin", "labelMax", "rotation", "design", "redirect" };
						for (String key : stringVariables) {
							if (answer.containsKey(key)) {
								intent.putExtra(key, answer.get(key));
							} else {
								intent.putExtra(key, "");
							}
						}
						// The bare base URL is passed, not the collector.php address from
						// getServerURL.
						intent.putExtra("serverURL", server);
						intent.putExtra("surveyID", surveyID);
						startActivity(intent);
					}
				} else if (status.equals("over")) {
					setStatus(R.string.statusSurveyOver, false);
				} else if (status.equals("undefined")) {
					setStatus(R.string.statusInvalidAnswer, false);
				} else {
					setStatus(R.string.statusResponseFail, false);
				}
			}
		}
	}

	protected void onResume() {
		super.onResume();
		// Returning to this screen, for example from DataCollector, resets the status text and
		// clears the session so a new login can be accepted.
		setStatus(R.string.statusNoCode, false);
		serverSession = null;
	}

	protected void onStart() {
		super.onStart();
	}

	protected void onStop() {
		super.onStop();
	}

	private View.OnClickListener clickStartButton = new View.OnClickListener() {
		public void onClick(View v) {
			sendLogin();
		}
	};

	private OnEditorActionListener doneEditorButton = new OnEditorActionListener() {
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Fires on a hardware Enter key (event non-null) or on the keyboard's Done action;
			// both paths call the same sendLogin as the button.
			if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
				sendLogin();
			}
			// The event is not consumed here
			return false;
		}
	};

	private void sendLogin() {
		// Cleared first so the reply to this new attempt passes the guard in onResponseLogin.
		serverSession = null;
		serverLogin();
	}

	private void serverLogin() {
		EditText codeEdit = (EditText) findViewById(R.id.participationCode);
		// Upper-casing makes the prefix letters case-insensitive; for example "f123" becomes
		// "F123", which selects the 'F' server with survey ID "123".
		String code = codeEdit.getText().toString().toUpperCase();
		// No request is sent and the status text stays as it was.
		if (code.length() < 3) {
			Log.v("RTRmobileAndroid", "Survey code shorter than 3 characters");
		} else {

			final char serverC0 = code.charAt(0);
			if (serverC0 == 'A') {
				this.serverURL = "http://192.168.001.127/rtr/";
			} else if (serverC0 == 'B') {
				this.serverURL = "http://192.168.001.128/rtr/";
			} else if (serverC0 == 'F') {
				this.serverURL = "https://www.survey-host.example/rtr/mobile/";
			} else if (serverC0 == 'L') {
				this.serverURL = "https://www.survey-host.example/rtr/mobile/";
			} else if (serverC0 == 'D') {
				this.serverURL = "http://rtr.university-host.example/";
			} else if (serverC0 == 'X') {
				this.serverURL = "http://10.0.2.2:82/rtr/";
			} else if (serverC0 == 'Z') {
				// For example "ZA42" looks up key "ZA" in the server list, and the survey ID
				// becomes "42".
				final String serverID = code.substring(0, 2);
				final String surveyID = code.substring(2);
				Response.Listener<JSONObject> responseDispatch = new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {
							// get throws JSONException when the key is absent, which leads to the
							// invalid-code dialog and no login request.
							serverURL = (String) response.get(serverID);
							// serverURL is assigned before the request so the login callback reads
							// the looked-up address.
							serverLoginRequest(surveyID);
						} catch (JSONException e) {
							new AlertDialog.Builder(RTRmobileAndroid.this).setTitle("Invalid code").setMessage("The server code " + serverID + " is invalid")
									.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											// we do nothing here
										}
									}).show();

						}
					}
				};
				Response.ErrorListener requestFailed = new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						setStatus(R.string.statusResponseFail, false);
					}
				};
				ServerListRequest request = new ServerListRequest(responseDispatch, requestFailed);
				requestQueue.add(request);
				// The lookup is asynchronous, so this return skips the direct login below; the
				// login continues in responseDispatch.
				return;
			} else {
				new AlertDialog.Builder(this).setTitle("Invalid code").setMessage("The server code is invalid")
						.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// we do nothing here
							}
						}).show();

				// An unknown prefix letter shows the dialog only, with no request and no status
				// change.
				return;
			}
			// Single-letter prefixes: everything after the first character is the survey ID.
			final String surveyID = code.substring(1);
			serverLoginRequest(surveyID);

		}

	}

	private void serverLoginRequest(final String surveyID) {
		// Shows the progress bar and disables the start button until onResponseLogin or the error
		// listener calls setStatus with false.
		setStatus(R.string.statusConnect, true);
		Response.Listener<String> responseDispatch = new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				onResponseLogin(serverURL, surveyID, response);
			}
		};
		Response.ErrorListener requestFailed = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				setStatus(R.string.statusResponseFail, false);
			}
		};
		// The request is given this activity together with the survey ID and both listeners.
		LoginRequest request = new LoginRequest(this, surveyID, responseDispatch, requestFailed);
		requestQueue.add(request);
		try {
			// getParams is declared by Volley to throw AuthFailureError, so the debug log has to
			// catch it.
			Log.v("RTRmobile.loginRequest", request.getParams().toString());
		} catch (AuthFailureError e) {
			Log.v("RTRmobile.loginRequest", "AuthFailureError");
		}
	}

	/**
	 * Generates the hash map with the device parameters
	 * 
	 * @return Hash map of all device specific parameters
	 */
	public HashMap<String, String> getDeviceParams() {
		// Keys: c device ID, h challenge, ao platform, ai app ID, av version name, ac version
		// code; c and h stay null if onCreate has not run.
		HashMap<String, String> params = new HashMap<String, String>();

		params.put("c", deviceID);
		params.put("h", serverChallenge);

		// These defaults are sent if the package lookup fails.
		int versionCode = 0;
		String versionName = "???";
		try {
			PackageInfo packageInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
			versionCode = packageInfo.versionCode;
			versionName = packageInfo.versionName;
		} catch (NameNotFoundException e) { /* is always found */
		}
		params.put("ao", "Android");
		params.put("ai", this.appID);
		params.put("av", versionName);
		params.put("ac", Integer.toString(versionCode));
		return params;
	}

	private void setStatus(final int statusMessage, final boolean showWait) {
		// Volley callbacks may call this, so the view update is posted to the UI thread; showWait
		// true also disables the start button against a second login.
		runOnUiThread(new Runnable() {
			public void run() {
				TextView status = (TextView) findViewById(R.id.status);
				status.setText(statusMessage);
				ProgressBar wait = (ProgressBar) findViewById(R.id.waitAnimation);
				Button button = (Button) findViewById(R.id.buttonStart);
				if (showWait) {
					wait.setVisibility(View.VISIBLE);
					button.setEnabled(false);
				} else {
					wait.setVisibility(View.INVISIBLE);
					button.setEnabled(true);
				}
			}
		});
	}

	public String getServerURL() {
		// For example a base of ".../rtr/" gives ".../rtr/collector.php"; the base must end in
		// "/".
		return serverURL + "collector.php";
	}
}
