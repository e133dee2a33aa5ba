/*
 * Turns the screen-corner overlay on or off when its switch changes, after checking that the app
 * may draw over other apps. The check passes on SDK levels below N_MR1, or when
 * Settings.canDrawOverlays is true. On one device brand with a ROM version above 8, the app-op is
 * also read by reflection. When allowed, the overlay is shown or removed, the choice is saved
 * under pref_enable_corner and the activity updates its state; otherwise a dialog leads to
 * settings and the switch is set back to off.
 */
package app.handlers;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.welrovan.oreo.R;

import d3.ColorPrefs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import rounded.corners.roundcorner.MainActivity;

public final class CornerToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final MainActivity activity;

    public CornerToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton widget, boolean isChecked) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1 || Settings.canDrawOverlays(this.activity)) {

            boolean blocked = false;

            // checkOp is not public API, so it is looked up by reflection. A mode other than 0
            // (MODE_ALLOWED) counts as blocked.
            if (TextUtils.equals("Xiaomi", Build.BRAND) && ColorPrefs.getMiuiVersion() > 8) {
                AppOpsManager manager = (AppOpsManager)this.activity.getSystemService(Context.APP_OPS_SERVICE);
                try {
                    Method method = AppOpsManager.class.getDeclaredMethod("checkOp", new Class[]{Integer.TYPE, Integer.TYPE, String.class});

                    // app-op 24: drawing over other apps
                    int mode = ((Integer)method.invoke(manager, new Object[]{24, Binder.getCallingUid(), this.activity.getPackageName()})).intValue();
	
                    if (mode != 0) blocked = true;

                } catch (Exception e) {

                    // Any failure in the lookup or call also counts as blocked, so a ROM without
                    // checkOp is sent to settings instead of showing the overlay.
                    blocked = true;

                    Log.e("MiuiUtil", Log.getStackTraceString(e));
                }
            }

            if (!blocked) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    // From M up to but not including N_MR1, the outer gate passed without checking
                    // the permission. A missing permission therefore only brings up this prompt,
                    // and the code below still runs.
                    if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) && (!Settings.canDrawOverlays(this.activity))) {

                        new AlertDialog.Builder(this.activity).setMessage(R.string.request_draw_over_app).setPositiveButton(R.string.go_to_set, new DialogClickListener(this, 0)).show();
                    }
                }

                if (isChecked) {

                    this.activity.overlayController.show();
                } else {

                    OverlayController OC = this.activity.overlayController;
                    if (OC.isShowing) {
                        // The overlay is removed one of two ways: through a reflected hide method
                        // on reflectTarget, or by removing overlayView from the window manager.
                        if (OC.useReflection) {
                            Method method = OC.hideMethod;
                            if (method != null) {
                                try {
                                    method.invoke(OC.reflectTarget, (Object[]) null);
                                } catch (IllegalAccessException e2) {
                                    e2.printStackTrace();
                                } catch (InvocationTargetException e3) {
                                    e3.printStackTrace();
                                }
                                // isShowing is cleared after the invoke even when it threw, but
                                // not when hideMethod is null.
                                OC.isShowing = false;
                            }
                        } else if (OC.windowManager != null) {
                            View view2 = OC.overlayView;
                            if (view2 != null && view2.getParent() != null) {
                                // Only a view attached to a parent is removed. Errors from
                                // removeView are ignored, and the reference is dropped either way.
                                OC.isShowing = false;
                                try {
                                    OC.windowManager.removeView(OC.overlayView);
                                } catch (Exception e4) {
                                }
                                OC.overlayView = null;
                            }
                        }
                    }
                }
                // The saved flag follows isChecked in both the show and hide paths.
                PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext()).edit().putBoolean("pref_enable_corner", isChecked).commit();

                this.activity.updateCornerState(isChecked);
                return;
            }
        } 
        // Reached when the permission is missing or the app-op check blocked. This brand gets its
        // own message and its own settings listener.
        if (TextUtils.equals("Xiaomi", Build.BRAND)) {
            new AlertDialog.Builder(this.activity).setMessage(R.string.miui_request_popup_window).setPositiveButton(R.string.go_to_set, new OpenSettingsListener(this)).show();

            // Unchecking keeps the switch from showing on while no overlay is allowed.
            this.activity.cornerSwitch.setChecked(false);

            return;
        } 
        new AlertDialog.Builder(this.activity).setMessage(R.string.request_draw_over_app).setPositiveButton(R.string.go_to_set, new RequestPermissionListener(this)).show();

        this.activity.cornerSwitch.setChecked(false);
    }
}
