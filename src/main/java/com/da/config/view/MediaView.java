/*
 * Shows one recommendation's media in a frame that stacks a video view under an image view, both
 * filling it. Pictures are decoded straight from the file into the image view. GIFs are read
 * whole, decoded with ImageDecoder and started when the result is animated; on older systems they
 * go through the picture path instead.
 */
package com.da.config.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;

/**
 * Shows a recommendation's media: a picture, an animated GIF or a video (videoView, hidden until
 * a video is played).
 */
public class MediaView extends FrameLayout {
	public final ImageView imageView;
	public final VideoView videoView;

	public MediaView(Context context) {
		this(context, null);
	}

	public MediaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		videoView = new VideoView(context);
		videoView.setVisibility(GONE);
		// The video view is added first, so the image view, added after it, draws on top whenever
		// both are visible.
		addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void showImage(File file) {
		// decodeFile returns null for a missing or undecodable file, which clears the image
		// instead of throwing.
		imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
		imageView.setVisibility(VISIBLE);
	}

	/**
	 * Plays the GIF's frames in a loop; before Android 9 (no ImageDecoder) its first frame is shown.
	 */
	public void showGif(File file) {
		// ImageDecoder exists from API 28 on, which is why 28 is the cut-off.
		if (Build.VERSION.SDK_INT < 28) {
			showImage(file);
			return;
		}
		// A read or decode failure is swallowed, leaving whatever the image view showed before.
		try {
			// The whole file is read into memory and wrapped, so a large GIF costs its full size
			// in bytes.
			Drawable drawable = ImageDecoder.decodeDrawable(
					ImageDecoder.createSource(ByteBuffer.wrap(Files.readAllBytes(file.toPath()))));
			imageView.setImageDrawable(drawable);
			imageView.setVisibility(VISIBLE);
			// A still result is shown as is; an animated one stays on its first frame unless
			// started.
			if (drawable instanceof AnimatedImageDrawable) {
				((AnimatedImageDrawable) drawable).start();
			}
		} catch (IOException e) {
		}
	}
}
