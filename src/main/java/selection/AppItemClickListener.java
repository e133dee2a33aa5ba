/*
 * Toggles one app's checked state on click and keeps the activity's selectedIds in step with it.
 * It then redraws the check icon and refreshes the selected count through MultiCallback.
 */
package selection;

import android.view.View;
import android.widget.ImageView;

import app.handlers.MultiCallback;

import apps.AppInfo;

import com.welrovan.oreo.R;
import com.welrovan.select.activities.SelectAppsActivity;

/**
 * A grid cell's click: checks or unchecks its app, never past the activity's maxCount.
 */
public final class AppItemClickListener implements View.OnClickListener {
    public final SelectAppsActivity activity;
    public final AppInfo appInfo;
    public final ImageView checkView;

    public AppItemClickListener(SelectAppsActivity activity, AppInfo appInfo, ImageView checkView) {
        this.activity = activity;
        this.appInfo = appInfo;
        this.checkView = checkView;
    }

    @Override
    public void onClick(View v) {
        if (appInfo.checked) {
            appInfo.checked = false;
            activity.selectedIds.remove(appInfo.componentName);
        } else {
            // Only new checks are limited, and unchecking always goes through, so a full selection
            // can still be changed. With maxCount 5 and five apps selected, a sixth click returns
            // here and the icon is left as it was.
            if (activity.selectedIds.size() >= activity.getMaxCount()) {
                return;
            }
            appInfo.checked = true;
            activity.selectedIds.add(appInfo.componentName);
        }
        checkView.setImageResource(appInfo.checked ? R.drawable.app_check : R.drawable.app_uncheck);
        new MultiCallback(activity, 0).updateSelectedCount();
    }
}
