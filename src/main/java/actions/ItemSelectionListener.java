package actions;

import app.handlers.MultiCallback;

import com.welrovan.select.activities.SelectAppsActivity;

/**
 * Told by the list adapter when an item's check changes; refreshes the title count.
 */
public final class ItemSelectionListener {
    public final SelectAppsActivity activity;
    public final int kind;

    public ItemSelectionListener(SelectAppsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onSelectionChanged() {
        new MultiCallback(activity, kind).updateSelectedCount();
    }
}
