package com.welrovan.auto.wallpaper.gallery;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.window.area.c_2;

import java.util.HashSet;

import util.TaskRunner;

/** Shows how many photos are chosen; photos picked (the result of an image pick) are added. */
public class GallerySettingsActivity extends Activity {
    public TextView countView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        countView = new TextView(this);
        setContentView(countView);
        showCount();
    }

    public void showCount() {
        countView.setText(DatabaseUtils.queryNumEntries(GalleryDatabase.getInstance(this).getReadableDatabase(), "chosen_photos") + " photos");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        HashSet<Uri> uris = new HashSet<>();
        ClipData clip = data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        if (data.getData() != null) {
            uris.add(data.getData());
        }
        TaskRunner.execute(() -> {
            new c_2(3, this, uris).run();
            runOnUiThread(this::showCount);
        }, null);
    }
}
