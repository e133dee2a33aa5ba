package com.material.widget;

import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.select.view.PagedView;

/**
 * Work posted to the picker's views; kind 10 tells the pager's listener the current page so the
 * scrubber marks its section.
 */
public final class PostedAction implements Runnable {
    public final SelectAppsActivity activity;
    public final int kind;

    public PostedAction(SelectAppsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 10) {
            PagedView pagedView = activity.pagedView;
            if (pagedView.pageChangeListener != null) {
                pagedView.pageChangeListener.onPageChanged(pagedView.getCurrentPage());
            }
        }
    }
}
