package com.bumptech.glide;

import android.view.View;

/** Posted to a view; kind 6 (the one used): lays out and redraws it after its items changed. */
public final class RefreshViewTask implements Runnable {
	public final View view;
	public final int kind;

	public RefreshViewTask(View view, int kind) {
		this.view = view;
		this.kind = kind;
	}

	@Override
	public void run() {
		view.requestLayout();
		view.invalidate();
	}
}
