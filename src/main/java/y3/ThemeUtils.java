package y3;

import android.content.Context;

/** Keeps the theme the user chose. */
public final class ThemeUtils {

	public static final String PREFS = "theme_store";
	public static final String KEY_THEME_PACKAGE = "theme_package";

	private ThemeUtils() {
	}

	/** Saves the package of the chosen theme. */
	public static void applyTheme(Context context, String packageName) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
			.putString(KEY_THEME_PACKAGE, packageName).apply();
	}
}
