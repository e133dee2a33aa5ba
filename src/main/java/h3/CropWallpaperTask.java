package h3;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import app.handlers.MultiCallback;

import com.android.wallpaperpicker.WallpaperCropActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * Cuts the shown image to the screen's aspect ratio (centred, or at the left edge when the crop
 * screen asks for it) and sets that part as wallpaper. which: 1 = home, 2 = lock, 3 = both, the
 * same bits as WallpaperManager.FLAG_SYSTEM and FLAG_LOCK.
 */
public final class CropWallpaperTask extends AsyncTask<Void, Void, Boolean> {

	public final WallpaperCropActivity cropActivity;
	public final Activity activity;
	public final int which;

	public CropWallpaperTask(WallpaperCropActivity cropActivity, Activity activity, int which) {
		this.cropActivity = cropActivity;
		this.activity = activity;
		this.which = which;
	}

	/** The largest rect of the screen's aspect ratio inside a width x height image. */
	public static Rect cropRect(DisplayMetrics screen, int width, int height, boolean moveToLeft) {
		float ratio = (float) screen.widthPixels / screen.heightPixels;
		int cropWidth = Math.min(width, Math.round(height * ratio));
		int cropHeight = Math.min(height, Math.round(width / ratio));
		int left = moveToLeft ? 0 : (width - cropWidth) / 2;
		int top = (height - cropHeight) / 2;
		return new Rect(left, top, left + cropWidth, top + cropHeight);
	}

	@Override
	protected Boolean doInBackground(Void... voids) {
		try (InputStream in = activity.getContentResolver().openInputStream(cropActivity.imageUri)) {
			MultiCallback source = new MultiCallback(BitmapRegionDecoder.newInstance(in, false), 0);
			Rect crop = cropRect(activity.getResources().getDisplayMetrics(),
				source.getWidth(), source.getHeight(), cropActivity.moveToLeft);
			Bitmap bitmap = source.decodeRegion(crop, new BitmapFactory.Options());
			WallpaperManager.getInstance(activity).setBitmap(bitmap, null, true, which);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean done) {
		SetWallpaperTask.finish(activity, done);
	}
}
