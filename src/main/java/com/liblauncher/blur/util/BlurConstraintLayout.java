package com.liblauncher.blur.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.blur.BlurConstraintScrollListener;
import app.blur.BlurDrawable;

/**
 * Layout with the blurred wallpaper as background; while attached, every scroll in the window
 * moves the blur to follow the layout's top on screen.
 */
public class BlurConstraintLayout extends FrameLayout {
	public BlurDrawable blurDrawable;
	public final int[] location = new int[2];
	public int locationY;
	private final BlurConstraintScrollListener scrollListener = new BlurConstraintScrollListener(this);

	public BlurConstraintLayout(Context context) {
		super(context);
	}

	public BlurConstraintLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBlurDrawable(BlurDrawable drawable) {
		blurDrawable = drawable;
		setBackground(drawable);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getViewTreeObserver().addOnScrollChangedListener(scrollListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
		super.onDetachedFromWindow();
	}
}
