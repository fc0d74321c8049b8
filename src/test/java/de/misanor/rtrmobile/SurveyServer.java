/*
 * Starts the survey server script as a python3 process and keeps its output. The constructor
 * blocks until the first line says listening, then a daemon thread appends every further line to
 * lines, which tests search with lineStarting or stream directly. runUntil is the shared way for
 * tests to let time pass while running the main looper.
 */
package de.misanor.rtrmobile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Runs the survey server stand-in (stubs/survey_server.py) on the port that the build's proxy
 * settings name, and keeps the lines that it prints.
 */
public class SurveyServer {
	private final Process process;
	public final List<String> lines = new CopyOnWriteArrayList<>();

	public SurveyServer(String... options) throws IOException {
		// The script path is relative to the working directory; port and folder come from system
		// properties.
		List<String> command = new java.util.ArrayList<>(List.of("python3", "stubs/survey_server.py",
				"--port", System.getProperty("standin.port"), "--dir", System.getProperty("standin.dir")));
		command.addAll(List.of(options));
		// Merging stderr means a script error shows up as the first line and ends up in the
		// exception message.
		process = new ProcessBuilder(command).redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
		String first = out.readLine();
		// Without a listening line nothing could be sent to the server, so the process is killed
		// and the constructor throws.
		if (first == null || !first.startsWith("listening")) {
			process.destroy();
			throw new IOException("the survey server stand-in did not start: " + first);
		}
		Thread reader = new Thread(() -> {
			try {
				for (String line; (line = out.readLine()) != null;) lines.add(line);
			} catch (IOException e) { /* the stand-in has stopped */ }
		});
		// A daemon thread does not keep the JVM alive after the tests.
		reader.setDaemon(true);
		reader.start();
	}

	public void stop() throws InterruptedException {
		process.destroy();
		// Waiting for the exit lets a new server take the same port, as LoginScreenTest does right
		// after stopping one.
		process.waitFor();
	}

	public String lineStarting(String prefix) {
		for (String line : lines) if (line.startsWith(prefix)) return line;
		return null;
	}

	/** Runs the main looper while real time passes, until the condition holds or the time is up. */
	public static boolean runUntil(BooleanSupplier condition, long millis) {
		// Checked after every idle, so a condition already true returns after one idle even with 0
		// ms; between checks it sleeps 20 ms, and an interrupt returns false.
		long end = System.currentTimeMillis() + millis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return true;
			if (System.currentTimeMillis() > end) return false;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
	}
}
