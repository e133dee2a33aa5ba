package com.bumptech.glide;

import android.view.View;

/** Posted to a view; kind 6 (the one used): lays out and redraws it after its items changed. */
public final class m_2 implements Runnable {
	public final View view;
	public final int kind;

	public m_2(View view, int kind) {
		this.view = view;
		this.kind = kind;
	}

	@Override
	public void run() {
		view.requestLayout();
		view.invalidate();
	}
}
