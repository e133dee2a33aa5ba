package com.android.wallpaperpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.handlers.ClickHandler;

import com.welrovan.oreo.R;

import loader.LoadRequest;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows one image (the intent's data) with a hint to open it and a button that asks where the
 * wallpaper goes (home, lock or both). Subclasses give the dialog's listener.
 */
public abstract class WallpaperCropActivity extends Activity {

	/** The "tap to open" hint, hidden once an image is opened. */
	public View hintView;
	public ImageView imageView;
	public Button setButton;
	public Uri imageUri;
	public Bitmap bitmap;
	/** Crop at the left edge instead of the centre. */
	public boolean moveToLeft;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_wallpaper_crop);
		hintView = findViewById(R.id.theme_crop_hint);
		imageView = findViewById(R.id.theme_crop_image);
		setButton = findViewById(R.id.theme_crop_set);
		Uri data = getIntent().getData();
		if (data != null) {
			hintView.setOnClickListener(new ClickHandler(5, this, data));
		}
		setButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (imageUri != null) {
					new AlertDialog.Builder(WallpaperCropActivity.this)
						.setTitle(R.string.theme_wallpaper_choice)
						.setItems(R.array.theme_wallpaper_targets, choiceListener())
						.show();
				}
			}
		});
	}

	/** The listener of the home / lock / both dialog. */
	protected abstract DialogInterface.OnClickListener choiceListener();

	/**
	 * Opens the image at uri; request (a LoadRequest or null) gets the outcome. The image is shown
	 * from its left edge when moveToLeft is set, centred otherwise.
	 */
	public void loadImage(Uri uri, Object request, boolean moveToLeft) {
		LoadRequest loadRequest = request instanceof LoadRequest ? (LoadRequest) request : new LoadRequest();
		loadRequest.status = LoadRequest.LOADING;
		Bitmap loaded = null;
		try (InputStream in = getContentResolver().openInputStream(uri)) {
			loaded = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
		}
		if (loaded == null) {
			loadRequest.status = LoadRequest.FAILED;
			return;
		}
		imageUri = uri;
		bitmap = loaded;
		this.moveToLeft = moveToLeft;
		imageView.setScaleType(moveToLeft ? ImageView.ScaleType.FIT_START : ImageView.ScaleType.FIT_CENTER);
		imageView.setImageBitmap(loaded);
		loadRequest.status = LoadRequest.LOADED;
	}
}
