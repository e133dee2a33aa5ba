// Stand-in for the ad SDK's native ad view (not available here): a plain FrameLayout.
package com.facebook.ads.internal.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Overrides none of these, so each access$N01 reaches FrameLayout's own (super) method. */
public class AdNativeComponentView extends FrameLayout {
	/**
	 * As in the frame layout stub, nothing is attached here, so each view call stays with
	 * FrameLayout; the ad SDK's view can pass these calls to a delegate API object.
	 */
	public AdNativeComponentView(Context context) {
		super(context);
	}

	public static void access$001(AdNativeComponentView v, ViewGroup.LayoutParams params) {
		v.setLayoutParams(params);
	}

	public static void access$101(AdNativeComponentView v, int widthMeasureSpec, int heightMeasureSpec) {
		v.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public static void access$201(AdNativeComponentView v, int width, int height) {
		v.setMeasuredDimension(width, height);
	}

	public static void access$301(AdNativeComponentView v) {
		v.onAttachedToWindow();
	}

	public static void access$401(AdNativeComponentView v) {
		v.onDetachedFromWindow();
	}

	public static void access$501(AdNativeComponentView v, View child) {
		v.bringChildToFront(child);
	}

	public static void access$601(AdNativeComponentView v, boolean hasWindowFocus) {
		v.onWindowFocusChanged(hasWindowFocus);
	}

	public static void access$701(AdNativeComponentView v, View changedView, int visibility) {
		v.onVisibilityChanged(changedView, visibility);
	}

	public static void access$801(AdNativeComponentView v, View view, int index, ViewGroup.LayoutParams params) {
		v.addView(view, index, params);
	}

	public static void access$901(AdNativeComponentView v, View view) {
		v.addView(view);
	}

	public static void access$1001(AdNativeComponentView v, View view, int index) {
		v.addView(view, index);
	}

	public static void access$1101(AdNativeComponentView v, View view, ViewGroup.LayoutParams params) {
		v.addView(view, params);
	}

	public static void access$1201(AdNativeComponentView v, View view, int width, int height) {
		v.addView(view, width, height);
	}
}
