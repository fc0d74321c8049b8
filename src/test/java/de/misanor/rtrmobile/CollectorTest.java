/*
 * Tests the collecting screen started as the login starts it: extras builds the intent, start
 * opens DataCollector through Robolectric against the shared survey server, and showsState and
 * showsGoodbye read the screen. The server is started once for the class with a 3 s duration, and
 * its printed lines are filtered per screen by session to check what was sent. touch and tap feed
 * raw MotionEvents and are also used by CollectorRulesTest and Start.
 */
package de.misanor.rtrmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The collecting screen against the survey server stand-in, started as the login would start it. */
@RunWith(RobolectricTestRunner.class)
public class CollectorTest {
	/**
	 * All tests share one server, started before the first test and stopped after the last.
	 */
	private static SurveyServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// The options are handed unchanged to the server script.
		server = new SurveyServer("--start", "5.5", "--duration", "3");
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.stop();
	}

	static Intent extras(String design, String redirect, String serverURL) {
		// The session includes nanoTime so each screen's lines can be told apart in the shared
		// server output, and number 7 is expected on screen as "07".
		return new Intent().putExtra("session", "S" + System.nanoTime()).putExtra("number", "7")
				.putExtra("labelMin", "bad").putExtra("labelMax", "good").putExtra("rotation", "no")
				.putExtra("design", design).putExtra("redirect", redirect).putExtra("serverURL", serverURL)
				.putExtra("surveyID", "123");
	}

	static ActivityController<DataCollector> start(String design, String redirect) {
		return start(design, redirect, "no");
	}

	static ActivityController<DataCollector> start(String design, String redirect, String rotation) {
		// This is the same port property that SurveyServer passes to the server script.
		String serverURL = "http://127.0.0.1:" + System.getProperty("standin.port") + "/rtr/";
		return Robolectric.buildActivity(DataCollector.class, extras(design, redirect, serverURL).putExtra("rotation", rotation)).setup();
	}

	static String text(DataCollector collector, int id) {
		TextView view = collector.findViewById(id);
		// Returns null when the view is absent, as it is once the goodbye layout is shown.
		return view == null ? null : view.getText().toString();
	}

	static boolean showsState(DataCollector collector, int state) {
		return collector.getString(state).equals(text(collector, R.id.labelStatus));
	}

	static boolean showsGoodbye(DataCollector collector) {
		// The goodbye layout is recognised by the missing status label.
		return collector.findViewById(R.id.labelStatus) == null;
	}

	private List<String> dataLines(DataCollector collector) {
		String session = collector.getIntent().getStringExtra("session");
		// The trailing space keeps one session from matching another that merely starts with the
		// same text.
		return server.lines.stream().filter(line -> line.startsWith("data k=" + session + " ")).collect(Collectors.toList());
	}

	@Test
	public void showsTheDesignThatTheSurveyAsksFor() {
		// Design 0 has no scale and is expected to reach goodbye within 100 ms.
		ActivityController<DataCollector> none = start("0", "");
		SurveyServer.runUntil(() -> false, 100);
		assertTrue(showsGoodbye(none.get()));
		none.destroy();

		int[] backgrounds = { R.drawable.crm_slider_background01, R.drawable.crm_slider_background02,
				R.drawable.crm_slider_background03, R.drawable.crm_slider_background04 };
		// Designs 1 to 4 are expected to use backgrounds 01 to 04, compared by the resource id
		// each drawable was created from.
		for (int design = 1; design <= 4; design++) {
			ActivityController<DataCollector> crm = start(String.valueOf(design), "");
			Drawable scale = ((ImageView) crm.get().findViewById(R.id.crmScale)).getDrawable();
			assertEquals(backgrounds[design - 1], shadowOf(scale).getCreatedFromResId());
			assertEquals("07", text(crm.get(), R.id.labelDevice));
			assertEquals("good", text(crm.get(), R.id.labelCRMpositive));
			assertEquals("bad", text(crm.get(), R.id.labelCRMnegative));
			assertTrue(showsState(crm.get(), R.string.stateWaiting));
			assertNotNull(text(crm.get(), R.id.labelClock));
			crm.pause().stop().destroy();
		}

		// Design 5 has a switch button but no numbered buttons; design 6 has numbered buttons but
		// no scale.
		ActivityController<DataCollector> four = start("5", "");
		assertNotNull(four.get().findViewById(R.id.buttonSwitch));
		assertNull(four.get().findViewById(R.id.button01));
		four.pause().stop().destroy();
		ActivityController<DataCollector> twelve = start("6", "");
		assertNotNull(twelve.get().findViewById(R.id.button01));
		assertNull(twelve.get().findViewById(R.id.crmScale));
		twelve.pause().stop().destroy();
	}

	@Test
	public void recordsTheSliderFromWaitingToGoodbye() {
		ActivityController<DataCollector> controller = start("1", "");
		DataCollector collector = controller.get();
		assertTrue(showsState(collector, R.string.stateWaiting));
		assertTrue(SurveyServer.runUntil(() -> showsState(collector, R.string.statePrepare), 5000));

		View scale = collector.findViewById(R.id.crmScale);
		// The height must already be laid out, because touch places the finger at a share of it.
		assertTrue(scale.getHeight() > 0);
		touch(scale, 0.3f);
		// Here 0.3 of the height from the top gives 74.
		assertEquals(74, collector.crmSlider.getValue());

		assertTrue(SurveyServer.runUntil(() -> showsState(collector, R.string.stateRecording), 8000));
		assertTrue(SurveyServer.runUntil(() -> showsGoodbye(collector), 8000));
		// Each data line is cut down to "rs|rd|rt", and lines with an empty rs are dropped.
		String values = dataLines(collector).stream().map(line -> line.replaceAll(".* rs=(\\d*) rc=\\d* rd=(\\S*) rt=(\\S*) .*", "$1|$2|$3"))
				.filter(line -> !line.startsWith("|")).collect(Collectors.joining(","));
		// Three data requests, rs 0 to 2, each carrying 74 and 9.
		assertEquals("0|74|9,1|74|9,2|74|9", values);
		controller.pause().stop().destroy();
	}

	/** A finger held on the slider's scale at this share of its height from the top. */
	static void touch(View scale, float height) {
		// Only ACTION_DOWN is sent, at x 1 and y height times the view's height, so the finger
		// stays on the scale.
		scale.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, height * scale.getHeight(), 0));
	}

	/** A finger's tap: a click only where the view takes clicks. */
	static void tap(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		// A condition that is true at once idles the looper a single time, so the click's handlers
		// run before the next step.
		SurveyServer.runUntil(() -> true, 0);
	}

	@Test
	public void recordsButtonPressesAsEvents() {
		ActivityController<DataCollector> controller = start("6", "");
		DataCollector collector = controller.get();
		assertTrue(SurveyServer.runUntil(() -> showsState(collector, R.string.statePrepare), 5000));
		// A tap during prepare is expected to leave no event, since the events checked below hold
		// only N1 and plus.
		tap(collector.findViewById(R.id.button02));
		assertTrue(SurveyServer.runUntil(() -> showsState(collector, R.string.stateRecording), 8000));
		View one = collector.findViewById(R.id.button01);
		Drawable normal = one.getBackground();
		tap(one);
		// The second tap comes while button01 is disabled after the first, so it adds no event.
		tap(one);
		tap(collector.findViewById(R.id.buttonPlus));
		assertNotEquals(normal, one.getBackground());
		assertFalse(one.isClickable());
		// Within 3 s the button is clickable again with its first background.
		assertTrue(SurveyServer.runUntil(() -> one.isClickable() && one.getBackground() == normal, 3000));

		assertTrue(SurveyServer.runUntil(() -> showsGoodbye(collector), 8000));
		String events = dataLines(collector).stream().map(line -> line.replaceAll(".* e=", "")).collect(Collectors.joining());
		// Exactly two events across all data lines, N1 then plus, both with the same single-digit
		// number before the colon.
		assertTrue(events, events.matches("(\\d):N1;\\1:plus"));
		// Button designs send an empty rd in every data request.
		assertTrue(dataLines(collector).stream().allMatch(line -> line.contains(" rd= ")));
		controller.pause().stop().destroy();
	}

	@Test
	public void storesPauseAndStopAndKeepsSettingsAcrossRestarts() {
		// Rotation yes lets the configuration change rebuild the layout.
		ActivityController<DataCollector> controller = start("1", "", "yes");
		DataCollector collector = controller.get();
		assertTrue(SurveyServer.runUntil(() -> showsState(collector, R.string.stateRecording), 8000));
		View before = collector.findViewById(R.id.labelStatus);
		// The change rebuilds the views (a new status label) but keeps the number and the
		// recording state.
		controller.configurationChange(landscape(collector));
		assertNotEquals(before, collector.findViewById(R.id.labelStatus));
		assertEquals("07", text(collector, R.id.labelDevice));
		assertTrue(showsState(collector, R.string.stateRecording));

		Bundle saved = new Bundle();
		// Pause and stop must both arrive, in that order, in the events of one data request.
		controller.pause().stop().saveInstanceState(saved);
		assertTrue(SurveyServer.runUntil(() -> dataLines(collector).stream().anyMatch(line -> line.matches(".* e=\\d+:pause;\\d+:stop")), 3000));
		controller.destroy();

		// Rebuilt from the saved bundle alone, with no intent extras, the screen must still show
		// the number and labels.
		ActivityController<DataCollector> restored = Robolectric.buildActivity(DataCollector.class).setup(saved);
		assertEquals("07", text(restored.get(), R.id.labelDevice));
		assertEquals("good", text(restored.get(), R.id.labelCRMpositive));
		restored.pause().stop().destroy();
	}

	static Configuration landscape(DataCollector collector) {
		// Copies the current configuration so that only the orientation differs.
		Configuration landscape = new Configuration(collector.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		return landscape;
	}

	@Test
	public void turnsToTheLandscapeLayoutOnlyWhereTheSurveyAllowsRotation() {
		for (String rotation : new String[] { "no", "yes" }) {
			// Each run starts in portrait, so the change to landscape is a real change.
			RuntimeEnvironment.setQualifiers("+port");
			ActivityController<DataCollector> controller = start("5", "", rotation);
			DataCollector collector = controller.get();
			View status = collector.findViewById(R.id.labelStatus);
			controller.configurationChange(landscape(collector));
			// In the landscape layout the plus button and button00 share a parent, that is, sit in
			// one row.
			boolean oneRow = collector.findViewById(R.id.buttonPlus).getParent() == collector.findViewById(R.id.button00).getParent();
			assertEquals(rotation, rotation.equals("yes"), oneRow);
			// With rotation no the status label stays the same object, so the layout was not
			// rebuilt.
			assertEquals(rotation, rotation.equals("no"), status == collector.findViewById(R.id.labelStatus));
			controller.pause().stop().destroy();
		}
	}

	@Test
	public void reportsStartAndEndToAppIndexing() {
		ActivityController<DataCollector> controller = start("5", "");
		controller.pause().stop();
		List<String> reports = ShadowLog.getLogsForTag("AppIndex").stream().map(log -> log.msg).collect(Collectors.toList());
		// The AppIndex class used here logs instead of reporting; start is expected at setup and
		// end at stop, both with the same action.
		assertEquals(List.of("start DataCollector Page android-app://de.misanor.rtrmobile/http/host/path",
				"end DataCollector Page android-app://de.misanor.rtrmobile/http/host/path"), reports);
		controller.destroy();
	}

	@Test
	public void opensTheRedirectWithSurveyAndDevice() {
		// Both %@ placeholders are expected to become surveyID, a dot and number: "123.7".
		ActivityController<DataCollector> controller = start("0", "https://www.survey-host.example/q?id=%@&again=%@");
		SurveyServer.runUntil(() -> false, 100);
		// The redirect replaces the content with a WebView as its first child.
		WebView web = (WebView) ((android.view.ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("https://www.survey-host.example/q?id=123.7&again=123.7", shadowOf(web).getLastLoadedUrl());
		controller.destroy();
	}
}
