package com.liblauncher.blur.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.blur.BlurDrawable;
import app.blur.BlurViewScrollListener;

/**
 * View showing the blurred wallpaper; while attached, every scroll in the window moves the blur
 * to follow the view's top on screen.
 */
public class BlurView extends View {
	public BlurDrawable blurDrawable;
	public final int[] location = new int[2];
	public float locationY;
	private final BlurViewScrollListener scrollListener = new BlurViewScrollListener(this);

	public BlurView(Context context) {
		super(context);
	}

	public BlurView(Context context, AttributeSet attrs) {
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
