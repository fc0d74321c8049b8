/*
 * Drives the collecting screen against a local HttpServer whose reply each test sets as a function
 * of the decoded form. Every form is stored in requests before answer is applied, so counting
 * requests inside an answer already includes the current one. Tests start the screen with start,
 * steer time with SurveyServer.runUntil, and check the state label, the recorded forms and the
 * screen's dataVals buffer.
 */
package de.misanor.rtrmobile;

import static de.misanor.rtrmobile.CollectorTest.showsGoodbye;
import static de.misanor.rtrmobile.CollectorTest.showsState;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The collecting screen's answers to each server reply, against a server that answers as each test says. */
@RunWith(RobolectricTestRunner.class)
public class CollectorRulesTest {
	private HttpServer server;
	/**
	 * The server threads add forms while the test thread streams over them, hence a copy-on-write
	 * list.
	 */
	private final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();
	/**
	 * Volatile because a test can swap the reply while the server thread is answering.
	 */
	private volatile Function<Map<String, String>, String> answer;
	private ActivityController<DataCollector> controller;
	private DataCollector collector;

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/rtr/collector.php", exchange -> {
			Map<String, String> form = new HashMap<>();
			// The body is split on "&" and each pair at its first "=", with values URL-decoded; a
			// key without "=" gets an empty value.
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				String[] keyValue = pair.split("=", 2);
				form.put(keyValue[0], URLDecoder.decode(keyValue.length > 1 ? keyValue[1] : "", StandardCharsets.UTF_8));
			}
			requests.add(form);
			byte[] body = answer.apply(form).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	@After
	public void stop() {
		// A screen that a test already ended by destroying is not taken through pause, stop and
		// destroy again.
		if (!collector.isDestroyed()) controller.pause().stop().destroy();
		server.stop(0);
	}

	private void start(Function<Map<String, String>, String> serverAnswer) {
		answer = serverAnswer;
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/rtr/";
		// The base URL ends in /rtr/, so the screen's requests reach the collector.php context.
		controller = Robolectric.buildActivity(DataCollector.class, CollectorTest.extras("1", "", url)).setup();
		collector = controller.get();
	}

	private static String wait(Map<String, String> request, String waitAnswer) {
		// Wait requests get waitAnswer; any other kind gets status ok with its p field echoed as
		// package, e.g. p=3 gives "status:ok;package:3".
		return request.get("r").equals("wait") ? waitAnswer : "status:ok;package:" + request.get("p");
	}

	/**
	 * Counts the recorded forms whose r field is the given kind, such as wait or data.
	 */
	private long requests(String kind) {
		return requests.stream().filter(request -> request.get("r").equals(kind)).count();
	}

	@Test
	public void waitAnswersSetTheIntervalStateAndMissedSeconds() {
		// Since the current poll is already counted, polls 1 to 11 get waiting with inter 200,
		// polls 12 and 13 get prepare, and from poll 14 on running.
		start(request -> wait(request, requests("wait") < 12 ? "status:waiting;inter:200" : requests("wait") < 14
				? "status:prepare;time:9000;duration:30" : "status:running;offset:2;duration:30"));
		// A touch at 0.3 of the scale's height sets the slider to 74, as CollectorTest asserts.
		CollectorTest.touch(collector.findViewById(R.id.crmScale), 0.3f);
		// Thirteen wait polls within 3.5 s are reachable only because inter 200 shortens the
		// polling interval.
		assertTrue(SurveyServer.runUntil(() -> requests("wait") >= 13, 3500));
		assertTrue(showsState(collector, R.string.stateWaiting));
		Map<String, String> lastWait = requests.get(requests.size() - 1);
		// The last wait poll must carry the session as k, the slider value 74 as v, and 9 as t.
		assertEquals(List.of(collector.getIntent().getStringExtra("session"), "74", "9"), List.of(lastWait.get("k"), lastWait.get("v"), lastWait.get("t")));

		// The values taken while waiting are expected at the front of the first data request,
		// which starts at rs 0.
		Map<String, String> data = firstData();
		assertEquals("0", data.get("rs"));
		assertTrue(data.get("rd"), data.get("rd").startsWith("74;74"));
		assertTrue(data.get("rt"), data.get("rt").startsWith("9;9"));
		// A warning about an overlong wait buffer in the log would fail the test.
		assertTrue(ShadowLog.getLogsForTag("DataCollector").stream().noneMatch(log -> log.msg.startsWith("Overlong wait buffer")));
	}

	private Map<String, String> firstData() {
		// Waits up to 5 s for any form with an rd field, then returns the earliest one.
		assertTrue(SurveyServer.runUntil(() -> requests.stream().anyMatch(request -> request.containsKey("rd")), 5000));
		return requests.stream().filter(request -> request.containsKey("rd")).findFirst().get();
	}

	@Test
	public void aPauseWhileWaitingStartsTheWaitBufferAgain() {
		start(request -> wait(request, "status:waiting"));
		CollectorTest.touch(collector.findViewById(R.id.crmScale), 0.3f);
		// A condition that is always false just runs the looper for the whole time given.
		SurveyServer.runUntil(() -> false, 2500);
		controller.pause().resume();
		SurveyServer.runUntil(() -> false, 2500);
		// Only after the pause and resume does the server let recording start.
		answer = request -> wait(request, "status:running;offset:2;duration:30");
		Map<String, String> data = firstData();
		assertEquals("0", data.get("rs"));
		assertTrue(data.get("rd"), data.get("rd").startsWith("74;74"));
	}

	@Test
	public void unknownWaitAnswerClosesTheScreen() {
		// Every request, wait polls included, gets a status the screen does not know, and the
		// screen must start finishing within 3 s.
		start(request -> "status:maintenance");
		assertTrue(SurveyServer.runUntil(collector::isFinishing, 3000));
	}

	@Test
	public void serverStopSendsTheOpenDataThenSaysGoodbye() {
		// The replace turns status:ok into status:stop for the third data request only; the
		// running reply holds no "ok" to replace.
		start(request -> wait(request, "status:running;offset:0;duration:30").replace("ok", requests("data") == 3 ? "stop" : "ok"));
		assertTrue(SurveyServer.runUntil(() -> showsGoodbye(collector), 8000));
		assertTrue(requests("data") >= 3);
		// An empty dataVals after goodbye shows that nothing recorded stayed unsent.
		assertTrue(collector.dataVals.isEmpty());
	}

	@Test
	public void aDataErrorKeepsRecordingToTheEnd() {
		// A 3 s run where the second data request gets error must still reach goodbye with nothing
		// left unsent.
		start(request -> wait(request, "status:running;offset:0;duration:3").replace("ok", requests("data") == 2 ? "error" : "ok"));
		assertTrue(SurveyServer.runUntil(() -> showsGoodbye(collector), 8000));
		assertTrue(collector.dataVals.isEmpty());
	}

	@Test
	public void permanentErrorClosesTheScreen() {
		// Every data request gets permError, which must close the screen within 5 s.
		start(request -> wait(request, "status:running;offset:0;duration:30").replace("ok", "permError"));
		assertTrue(SurveyServer.runUntil(collector::isFinishing, 5000));
	}
}
