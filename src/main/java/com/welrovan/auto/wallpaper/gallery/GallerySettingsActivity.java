package com.welrovan.auto.wallpaper.gallery;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.window.area.DeferredCall;

import com.welrovan.oreo.R;

import java.util.HashSet;

import util.TaskRunner;

/** Shows how many photos are chosen; its button starts an image pick whose photos are added. */
public class GallerySettingsActivity extends Activity {
    public TextView countView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        countView = new TextView(this);
        Button chooseButton = new Button(this);
        chooseButton.setText(R.string.gallery_choose_photos);
        chooseButton.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), 0));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(countView);
        layout.addView(chooseButton);
        setContentView(layout);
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
            new DeferredCall(3, this, uris).run();
            runOnUiThread(this::showCount);
        }, null);
    }
}
