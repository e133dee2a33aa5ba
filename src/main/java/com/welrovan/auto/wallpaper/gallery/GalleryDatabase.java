/*
 * SQLite helper for the gallery, kept as one instance per process with a single DAO over the
 * chosen_photos table.
 */
package com.welrovan.auto.wallpaper.gallery;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The gallery's database: the chosen photos. */
public class GalleryDatabase extends SQLiteOpenHelper {
    private static GalleryDatabase sInstance;
    /**
     * A single DAO is shared, bound to this helper.
     */
    private final ChosenPhotoDao dao = new ChosenPhotoDao(this);

    private GalleryDatabase(Context context) {
        // Version 1; raising it makes SQLiteOpenHelper call onUpgrade.
        super(context, "gallery.db", null, 1);
    }

    public static synchronized GalleryDatabase getInstance(Context context) {
        if (sInstance == null) {
            // The application context is kept, so the long-lived instance holds no activity.
            sInstance = new GalleryDatabase(context.getApplicationContext());
        }
        return sInstance;
    }

    public ChosenPhotoDao chosenPhotoDao() {
        return dao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE uri column is what makes insertAll's CONFLICT_IGNORE keep a Uri chosen before
        // only once.
        db.execSQL("CREATE TABLE chosen_photos (_id INTEGER PRIMARY KEY AUTOINCREMENT, uri TEXT NOT NULL UNIQUE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
