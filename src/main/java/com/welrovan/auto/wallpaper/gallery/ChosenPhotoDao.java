package com.welrovan.auto.wallpaper.gallery;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.InputStream;
import java.util.List;

/** The chosen_photos table. */
public class ChosenPhotoDao {
    private final GalleryDatabase database;

    public ChosenPhotoDao(GalleryDatabase database) {
        this.database = database;
    }

    /** True when the photo's Uri can be opened for reading. */
    public static boolean canInsert(Context context, ChosenPhoto photo) {
        try (InputStream in = context.getContentResolver().openInputStream(photo.uri)) {
            return in != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** Adds the photos in one transaction; a Uri chosen before is kept once. */
    public void insertAll(List<ChosenPhoto> photos) {
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            for (ChosenPhoto photo : photos) {
                ContentValues values = new ContentValues();
                values.put("uri", photo.uri.toString());
                db.insertWithOnConflict("chosen_photos", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
