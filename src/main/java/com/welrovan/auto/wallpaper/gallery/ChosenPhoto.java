package com.welrovan.auto.wallpaper.gallery;

import android.net.Uri;

/** A picture the user chose for the rotating wallpaper. */
public class ChosenPhoto {
    public final Uri uri;

    public ChosenPhoto(Uri uri) {
        this.uri = uri;
    }
}
