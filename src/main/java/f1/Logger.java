package f1;

import android.util.Log;

/** Debug log with String.format arguments. */
public class Logger {
    public static void log(String format, Object[] args) {
        Log.d("Launcher", String.format(format, args));
    }
}
