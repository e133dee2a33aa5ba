// Stand-in for the ad SDK's ad frame layout (not available here): a plain FrameLayout.
package com.facebook.ads.internal.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Overrides none of these, so each access$N01 reaches FrameLayout's own (super) method. */
public class AdComponentFrameLayout extends FrameLayout {
	/**
	 * Here no delegate is ever attached, so every view call runs FrameLayout's own code; the ad
	 * SDK's layout can pass these calls to a delegate API object instead.
	 */
	public AdComponentFrameLayout(Context context) {
		super(context);
	}

	public static void access$001(AdComponentFrameLayout v, ViewGroup.LayoutParams params) {
		v.setLayoutParams(params);
	}

	public static void access$101(AdComponentFrameLayout v, int widthMeasureSpec, int heightMeasureSpec) {
		v.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public static void access$201(AdComponentFrameLayout v) {
		v.onAttachedToWindow();
	}

	public static void access$301(AdComponentFrameLayout v) {
		v.onDetachedFromWindow();
	}

	public static void access$401(AdComponentFrameLayout v, int width, int height) {
		v.setMeasuredDimension(width, height);
	}

	public static void access$501(AdComponentFrameLayout v, View child) {
		v.bringChildToFront(child);
	}

	public static void access$601(AdComponentFrameLayout v, boolean hasWindowFocus) {
		v.onWindowFocusChanged(hasWindowFocus);
	}

	public static void access$701(AdComponentFrameLayout v, View changedView, int visibility) {
		v.onVisibilityChanged(changedView, visibility);
	}

	public static void access$801(AdComponentFrameLayout v, View view, int index, ViewGroup.LayoutParams params) {
		v.addView(view, index, params);
	}

	public static void access$901(AdComponentFrameLayout v, View view) {
		v.addView(view);
	}

	public static void access$1001(AdComponentFrameLayout v, View view, int index) {
		v.addView(view, index);
	}

	public static void access$1101(AdComponentFrameLayout v, View view, ViewGroup.LayoutParams params) {
		v.addView(view, params);
	}

	public static void access$1201(AdComponentFrameLayout v, View view, int width, int height) {
		v.addView(view, width, height);
	}
}
