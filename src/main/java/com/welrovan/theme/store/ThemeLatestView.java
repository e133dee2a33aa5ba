package com.welrovan.theme.store;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.handlers.ClickHandler;

import h3.ActivityHost;
import i3.ActivityRef;
import j3.ThemeInfo;

import java.util.ArrayList;

/**
 * One row per theme of themeItems; a click applies the theme or opens its download screen
 * (ClickHandler 4 when the view belongs to an activity's own list, 3 otherwise). The rows follow
 * the list at the next layout or draw.
 */
public final class ThemeLatestView extends LinearLayout {

	public final ArrayList themeItems = new ArrayList();
	/** Set by screens whose clicks go through their activity. */
	public ActivityRef activityRef;
	private final ArrayList shown = new ArrayList();

	public ThemeLatestView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	private boolean syncRows() {
		synchronized (themeItems) {
			if (shown.equals(themeItems)) {
				return false;
			}
			shown.clear();
			shown.addAll(themeItems);
		}
		removeAllViews();
		for (Object item : shown) {
			ThemeInfo info = (ThemeInfo) item;
			TextView row = new TextView(getContext());
			row.setText(info.packageName);
			row.setPadding(24, 24, 24, 24);
			row.setOnClickListener(activityRef != null ? new ClickHandler(4, activityRef, info)
				: new ClickHandler(3, new ActivityHost(getContext()), info));
			addView(row);
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		syncRows();
		super.onMeasure(widthSpec, heightSpec);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (syncRows()) {
			requestLayout();
		}
		super.dispatchDraw(canvas);
	}
}
