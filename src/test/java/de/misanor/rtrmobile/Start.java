/*
 * Runs the app by hand through Robolectric, reporting on standard output. With -Dcode it opens the
 * login screen from a launcher intent, logs in and prints the status, any dialog and the screen
 * started next with its extras. Without it, it opens the collecting screen with extras that -D
 * options can override, feeds touches and taps once a second for -Dseconds seconds, prints the
 * state and clock each second, and finally what the screen shows.
 */
package de.misanor.rtrmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: Robolectric's part of running the app, as the README says. With -Dcode it launches the
 * login screen as the launcher would and logs in with that code; without, it starts the collecting
 * screen with the extras that the login hands on, taken from -D options, for -Dseconds seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() {
		if (System.getProperty("code") != null) {
			login(System.getProperty("code"));
		} else {
			collect();
		}
	}

	private void login(String code) {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		RTRmobileAndroid app = Robolectric.buildActivity(RTRmobileAndroid.class, launch).setup().get();
		((EditText) app.findViewById(R.id.participationCode)).setText(code);
		app.findViewById(R.id.buttonStart).performClick();
		// The login gets up to 15 s to answer.
		SurveyServer.runUntil(() -> LoginScreenTest.answered(app), 15000);
		System.out.println("status: " + ((TextView) app.findViewById(R.id.status)).getText());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null) System.out.println("dialog: " + shadowOf(dialog).getMessage());
		Intent started = shadowOf(app).getNextStartedActivity();
		// The started screen and its extras are what the login hands on to the collecting screen.
		if (started != null) System.out.println("started: " + started.getComponent().getClassName() + " " + started.getExtras());
	}

	private void collect() {
		Intent intent = new Intent();
		String[][] extras = { { "session", "S" + System.currentTimeMillis() }, { "number", "1" }, { "labelMin", "negative" },
				{ "labelMax", "positive" }, { "rotation", "no" }, { "design", "1" }, { "redirect", "" },
				{ "serverURL", "http://127.0.0.1:" + System.getProperty("standin.port") + "/rtr/" }, { "surveyID", "123" } };
		// Each extra takes the -D property of the same name when it is set, e.g. -Ddesign=6, and
		// the default beside it when not.
		for (String[] extra : extras) intent.putExtra(extra[0], System.getProperty(extra[0], extra[1]));
		ActivityController<DataCollector> controller = Robolectric.buildActivity(DataCollector.class, intent).setup();
		DataCollector collector = controller.get();
		// Comma lists cycled once a second: with -Dtouch=0.2,0.8 seconds 1, 3, 5 touch at 0.2 and
		// seconds 2, 4, 6 at 0.8; an empty entry skips that second.
		String[] touches = System.getProperty("touch", "").split(",");
		String[] taps = System.getProperty("tap", "").split(",");
		int seconds = Integer.parseInt(System.getProperty("seconds", "20"));
		// The loop ends early once the screen is finishing.
		for (int second = 0; second < seconds && !collector.isFinishing(); second++) {
			View scale = collector.findViewById(R.id.crmScale);
			String touch = touches[second % touches.length];
			if (scale != null && !touch.isEmpty()) CollectorTest.touch(scale, Float.parseFloat(touch));
			String tap = taps[second % taps.length];
			// Tap entries are view ID names such as button01, turned into IDs through the
			// resources.
			View button = tap.isEmpty() ? null : collector.findViewById(collector.getResources().getIdentifier(tap, "id", collector.getPackageName()));
			if (button != null) CollectorTest.tap(button);
			// Each loop runs the looper for one real second.
			SurveyServer.runUntil(() -> false, 1000);
			TextView state = collector.findViewById(R.id.labelStatus);
			TextView clock = collector.findViewById(R.id.labelClock);
			// Prints e.g. "3 s: state, clock", or "-" once the status label is gone.
			System.out.println(second + 1 + " s: " + (state == null ? "-" : state.getText() + ", " + clock.getText()));
		}
		View shown = ((ViewGroup) collector.findViewById(android.R.id.content)).getChildAt(0);
		// The final report is the WebView's URL, the goodbye text, or "closed" when the screen
		// finished without either.
		if (shown instanceof WebView) {
			System.out.println("shows: " + shadowOf((WebView) shown).getLastLoadedUrl());
		} else if (collector.findViewById(R.id.labelStatus) == null) {
			System.out.println("shows: " + ((TextView) shown).getText());
		} else if (collector.isFinishing()) {
			System.out.println("closed");
		}
		controller.pause().stop().destroy();
	}
}
