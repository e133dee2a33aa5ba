package com.welrovan.sidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A sidebar tool: its label, and the package and class name of the activity it launches.
 */
public class BubbleTextView extends TextView {
	public String packageName;
	public String className;

	public BubbleTextView(Context context) {
		super(context);
	}

	public BubbleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
