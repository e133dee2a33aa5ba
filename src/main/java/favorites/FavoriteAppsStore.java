/*
 * Opens favorites.db at version 1, creating the favorite table when the database is new, and reads
 * every row into the favorites list once, during construction. findFavorite searches only that
 * in-memory list, so it reflects the table as read then, plus any changes made to the list itself.
 */
package favorites;

import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/** The launched apps, kept in the favorite table and, loaded from it, in memory. */
public class FavoriteAppsStore {
    public final SQLiteOpenHelper dbHelper;
    public final ArrayList<FavoriteApp> favorites = new ArrayList<>();

    public FavoriteAppsStore(Context context) {
        dbHelper = new SQLiteOpenHelper(context, "favorites.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT, componentname TEXT,"
                        + " package TEXT, installed INTEGER, count INTEGER, lastAccess INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Getting the readable database runs onCreate on first use, so this query finds an empty
        // table, not a missing one.
        try (Cursor c = dbHelper.getReadableDatabase().rawQuery(
                "SELECT _id, componentname, package, installed, count, lastAccess FROM favorite", null)) {
            while (c.moveToNext()) {
                FavoriteApp app = new FavoriteApp(ComponentName.unflattenFromString(c.getString(1)));
                app.id = c.getInt(0);
                app.packageName = c.getString(2);
                app.installed = c.getLong(3);
                app.count = c.getInt(4);
                app.lastAccess = c.getLong(5);
                favorites.add(app);
            }
        }
    }

    public FavoriteApp findFavorite(ComponentName name) {
        for (FavoriteApp app : favorites) {
            // Calling equals on name means a null argument throws, while a stored null component
            // never matches.
            if (name.equals(app.componentName)) {
                return app;
            }
        }
        return null;
    }
}
