/*
 * Runs in two steps as an AsyncTask: doInBackground decodes the image behind the crop screen's
 * imageUri and sets it as wallpaper off the UI thread, then onPostExecute passes the outcome to
 * finish on the UI thread. finish is shared with CropWallpaperTask, so both ways of setting a
 * wallpaper end the screen the same way.
 */
package h3;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import com.android.wallpaperpicker.WallpaperCropActivity;
import com.welrovan.oreo.R;

import java.io.IOException;
import java.io.InputStream;

/** Sets the whole shown image as wallpaper. which: 1 = home, 2 = lock, 3 = both. */
public final class SetWallpaperTask extends AsyncTask<Void, Void, Boolean> {

	public final WallpaperCropActivity imageActivity;
	public final Activity activity;
	public final int which;

	public SetWallpaperTask(WallpaperCropActivity imageActivity, Activity activity, int which) {
		this.imageActivity = imageActivity;
		this.activity = activity;
		this.which = which;
	}

	@Override
	protected Boolean doInBackground(Void... voids) {
		try (InputStream in = activity.getContentResolver().openInputStream(imageActivity.imageUri)) {
			// A null crop hint lets the wallpaper use the whole decoded bitmap, and true allows it
			// to be backed up.
			WallpaperManager.getInstance(activity).setBitmap(BitmapFactory.decodeStream(in), null, true, which);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean done) {
		finish(activity, done);
	}

	/** Closes the screen once the wallpaper is set; a failure is shown and the screen stays. */
	static void finish(Activity activity, boolean done) {
		if (done) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			Toast.makeText(activity, R.string.theme_wallpaper_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
