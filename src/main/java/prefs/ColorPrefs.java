package prefs;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Small files kept in the app's private storage.
 */
public final class ColorPrefs {

	private ColorPrefs() {
	}

	/**
	 * Appends text as one line to fileName, so the file keeps every saved entry, oldest first.
	 * A failed write is ignored.
	 */
	public static void writeToFile(Context context, String text, String fileName) {
		try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_APPEND)) {
			out.write((text + "\n").getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
		}
	}
}
