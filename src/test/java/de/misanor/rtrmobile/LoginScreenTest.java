/*
 * Tests the login screen against the survey server started once for the class. Each test gets a
 * fresh RTRmobileAndroid, types a participation code, starts the login with the button or the
 * keyboard's Done, and runs the looper until answered sees a changed status or a dialog. Results
 * are read from the status text, the latest AlertDialog, the started activity and the login lines
 * the server prints.
 */
package de.misanor.rtrmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
	private static SurveyServer server;
	/**
	 * JUnit makes a new instance per test, so each test gets its own screen.
	 */
	private RTRmobileAndroid app = Robolectric.setupActivity(RTRmobileAndroid.class);

	@BeforeClass
	public static void startServer() throws Exception {
		server = new SurveyServer();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.stop();
	}

	private String status() {
		return ((TextView) app.findViewById(R.id.status)).getText().toString();
	}

	private void enter(String code) {
		((EditText) app.findViewById(R.id.participationCode)).setText(code);
	}

	/** Taps Start and runs the looper until the login has an answer. */
	private String login(String code) {
		enter(code);
		app.findViewById(R.id.buttonStart).performClick();
		SurveyServer.runUntil(() -> answered(app), 10000);
		return status();
	}

	/** Whether the login has an answer: a status past connecting, or a dialog. */
	static boolean answered(RTRmobileAndroid app) {
		String status = ((TextView) app.findViewById(R.id.status)).getText().toString();
		// Only these two statuses mean the login has no answer yet.
		return ShadowAlertDialog.getLatestAlertDialog() != null
				|| !(status.equals(app.getString(R.string.statusConnect)) || status.equals(app.getString(R.string.statusNoCode)));
	}

	private String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void opensWithVersionAndNoCodeStatus() {
		assertEquals("RTR mobile, version 1.0", ((TextView) app.findViewById(R.id.labelVersion)).getText().toString());
		assertEquals(app.getString(R.string.statusNoCode), status());
	}

	@Test
	public void keepsOneInstallationIdAcrossStarts() {
		// Two screens must report the same c, a 36-character UUID string.
		String first = app.getDeviceParams().get("c");
		String second = Robolectric.setupActivity(RTRmobileAndroid.class).getDeviceParams().get("c");
		assertTrue(first.matches("[0-9a-f-]{36}"));
		assertEquals(first, second);
	}

	@Test
	public void loginWithDoneSendsDeviceFieldsAndStopsAtCopyrightCheck() {
		enter("x123");
		((EditText) app.findViewById(R.id.participationCode)).onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(app.getString(R.string.statusConnect), status());
		// While connecting the status says so and the wait animation shows.
		assertEquals(View.VISIBLE, app.findViewById(R.id.waitAnimation).getVisibility());
		SurveyServer.runUntil(() -> !status().equals(app.getString(R.string.statusConnect)), 10000);
		assertEquals(app.getString(R.string.statusCopyrightFail), status());
		assertNull(shadowOf(app).getNextStartedActivity());
		String challenge = app.getDeviceParams().get("h");
		// Code x123 goes out as p=123, followed by the installation ID, the challenge h and fixed
		// app fields.
		assertEquals("login p=123 c=" + app.getDeviceParams().get("c") + " h=" + challenge + " ao=Android ai=YOUR_APP_ID av=1.0 ac=1",
				server.lineStarting("login p=123 "));
	}

	@Test
	public void surveyOverAndUnknownSurveyShowTheirStatus() {
		// The server's replies for these two codes map to the survey-over and response-fail
		// statuses.
		assertEquals(app.getString(R.string.statusSurveyOver), login("B999"));
		assertEquals(app.getString(R.string.statusResponseFail), login("D555"));
	}

	@Test
	public void shortCodeSendsNothingAndUnknownLetterShowsDialog() {
		enter("A1");
		app.findViewById(R.id.buttonStart).performClick();
		// A two-character code is expected to send no login, change no status and open no dialog.
		SurveyServer.runUntil(() -> false, 500);
		assertEquals(app.getString(R.string.statusNoCode), status());
		assertNull(dialogMessage());
		assertFalse(server.lines.stream().anyMatch(line -> line.startsWith("login p=1 ")));
		// An unknown first letter keeps the no-code status and opens a dialog.
		assertEquals(app.getString(R.string.statusNoCode), login("Q123"));
		assertEquals("The server code is invalid", dialogMessage());
	}

	@Test
	public void zCodeLogsInThroughTheServerList() {
		server.lines.clear();
		// ZS789 is looked up through the server list and then logs in with p=789 at the list's
		// URL, which points back to the local server.
		assertEquals(app.getString(R.string.statusCopyrightFail), login("ZS789"));
		assertNotNull(server.lineStarting("login p=789 "));
		assertTrue(app.getServerURL().startsWith("http://127.0.0.1:"));
	}

	@Test
	public void unknownServerIdShowsDialog() {
		server.lines.clear();
		login("ZQ123");
		// An unknown server ID is named in the dialog, and no login is sent.
		assertEquals("The server code ZQ is invalid", dialogMessage());
		assertFalse(server.lines.stream().anyMatch(line -> line.startsWith("login p=123")));
	}

	@Test
	public void failedServerListShowsResponseFail() throws Exception {
		// With the server stopped, fetching the server list fails and the status is expected to
		// show response-fail.
		server.stop();
		try {
			assertEquals(app.getString(R.string.statusResponseFail), login("ZS123"));
		} finally {
			// The restart in finally keeps a server running for the other tests of the class.
			server = new SurveyServer();
		}
	}
}
