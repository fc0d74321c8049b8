/*
 * Gives one random UUID string per installation. The first call writes it to a file in the app's
 * files folder, and every call reads it back through DataCollector.readStream; synchronized keeps
 * two threads from both seeing the file missing and writing it.
 */
package de.misanor.rtrmobile;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * One random ID per installation, kept in a file in the app's files folder.
 */
public class InstallationID {
	private static final String FILE_NAME = "INSTALLATION";

	public synchronized static String id(Context context) {
		File installation = new File(context.getFilesDir(), FILE_NAME);
		try {
			if (!installation.exists()) {
				FileOutputStream out = new FileOutputStream(installation);
				out.write(UUID.randomUUID().toString().getBytes());
				out.close();
			}
			return DataCollector.readStream(new FileInputStream(installation));
		} catch (IOException e) {
			// Write and read errors reach callers unchecked, as a RuntimeException.
			throw new RuntimeException(e);
		}
	}
}
