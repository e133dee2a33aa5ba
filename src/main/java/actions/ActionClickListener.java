/*
 * Collects the checked apps from the picker's shared app list and returns them as the picker
 * activity's result, then closes the activity. Only the ComponentNames go into the result, under
 * "extra_selected".
 */
package actions;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import apps.AppInfo;

import com.welrovan.select.activities.SelectAppsActivity;

import java.util.ArrayList;

/**
 * OK button: returns the checked apps' ComponentNames in "extra_selected".
 */
public final class ActionClickListener implements View.OnClickListener {
    public final SelectAppsActivity activity;
    /**
     * kind is stored but onClick never reads it.
     */
    public final int kind;

    public ActionClickListener(SelectAppsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ArrayList<Parcelable> selected = new ArrayList<>();
        ArrayList<AppInfo> apps = SelectAppsActivity.allApps;
        // A null shared list still leads to RESULT_OK, with an empty list under the extra.
        if (apps != null) {
            for (AppInfo app : apps) {
                // A checked app without a ComponentName is left out, since the result carries only
                // names.
                if (app.checked && app.componentName != null) {
                    selected.add(app.componentName);
                }
            }
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra("extra_selected", selected);
        // setResult has to come before finish, or the caller would not get this data.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
