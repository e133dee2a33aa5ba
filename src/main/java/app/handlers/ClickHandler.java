/*
 * Dispatches a view click to one of several actions chosen by kind, casting target and extra to
 * the types that action expects. The actions are opening a store listing and closing a dialog,
 * launching an app from the sidebar or from the recent-apps search list, opening or applying a
 * theme, or loading an image into the wallpaper cropper. The handler keeps no state beyond its
 * three final fields. A kind paired with the wrong target or extra types fails only when clicked,
 * with a ClassCastException.
 */
package app.handlers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.android.wallpaperpicker.WallpaperCropActivity;
import com.welrovan.sidebar.BubbleTextView;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.umeng.analytics.MobclickAgent;

import b3.SidebarHost;
import f1.SearchContext;
import h1.RecentApp;
import h3.ActivityHost;
import i3.ActivityRef;
import j3.ThemeInfo;
import y3.ThemeUtils;

import rounded.corners.roundcorner.MainActivity;

public final class ClickHandler implements View.OnClickListener {

	/**
	 * Chooses the branch in onClick. Values 0 to 4 have their own cases, and any other value falls
	 * to the wallpaper-crop branch.
	 */
	public final int kind;
	public final Object target;
	public final Object extra;

	public ClickHandler(int kind, Object target, Object extra) {
		this.kind = kind;
		this.target = target;
		this.extra = extra;
	}

	@Override
        public final void onClick(View view) {
		switch (kind) {
			case 0: {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.welrovan.notelauncher&referrer=utm_source%3Droundcorner"));
				// A failed launch, for example when no app can open the link, is swallowed so the
				// dialog below is still dismissed.
				try {
					((MainActivity)target).startActivity(intent);
				} catch (Exception e) {
				}
				AlertDialog alertDialog = (AlertDialog)extra;
				if (alertDialog != null) {
					alertDialog.dismiss();
				}
			}
			break;

			case 1: {
				SidebarHost host = (SidebarHost)target;
				// The analytics event is logged before the launch, so it is recorded even if
				// startActivity throws; that exception is not caught here.
				MobclickAgent.onEvent(host.context, "sidebar_click_tools");
                		Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                BubbleTextView bubble = (BubbleTextView)extra;
				// An explicit component built from the bubble's package and class names targets
				// that one launcher activity directly.
				intent.setComponent(new ComponentName(bubble.packageName, bubble.className));
                		// FLAG_ACTIVITY_NEW_TASK allows starting an activity
                		// from a context that may not be an activity.
                		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                		host.context.startActivity(intent);
			}
			break;

			case 2: {
				SearchContext ctx = (SearchContext)target;
				RecentApp app = (RecentApp)extra;
				Intent intent = app.intent;
				// A recent entry with no intent does nothing at all: no launch, no event and no
				// keyboard change.
				if (intent != null) {
					try {
						ctx.context.startActivity(intent);
					} catch (Exception e) {
						Toast.makeText(ctx.context, "App not found", Toast.LENGTH_LONG).show();
					}
					MobclickAgent.onEvent(ctx.context, "search_click_recent");
                			// The cast assumes the search context wraps an Activity. The keyboard
                			// is hidden only when some view holds focus, because the window token
                			// comes from that view.
                			Activity act = (Activity)ctx.context;
                			View focusView = act.getCurrentFocus();
                			if (focusView != null) {
                				InputMethodManager imm = (InputMethodManager)ctx.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                				// With HIDE_NOT_ALWAYS, a keyboard the user opened
                				// explicitly stays up.
                				imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                			}
                		}
			}
			break;

			case 3: {
			  	ThemeInfo info = (ThemeInfo)extra;
                		// A theme that needs a download opens the download screen with the whole
                		// ThemeInfo as the theme_data extra; any other theme is applied at once by
                		// package name.
                		boolean isPay = info.needsDownload;
				ActivityHost host = (ActivityHost)target;
                		if(isPay) {
                			Intent intent = new Intent(host.context, ThemeDownloadActivity.class);
					intent.putExtra("theme_data", info);
                			host.context.startActivity(intent);
                		} else {
                			ThemeUtils.applyTheme(host.context, info.packageName);
                		}
			}
			break;

			// Same logic as case 3, but the context comes from an activity reference instead of a
			// host context.
			case 4: {
				ThemeInfo info = (ThemeInfo)extra;
                		boolean isPay = info.needsDownload;
				ActivityRef ref = (ActivityRef)target;
                		if(isPay) {
                			Intent intent = new Intent(ref.activity, ThemeDownloadActivity.class);
					intent.putExtra("theme_data", info);
                			ref.activity.startActivity(intent);
                		} else {
                			ThemeUtils.applyTheme(ref.activity, info.packageName);
                		}
			}
			break;

			default:
				// Any kind other than 0 to 4 lands here, so target must be the crop activity and
				// extra the image Uri.
				final WallpaperCropActivity cropActivity = (WallpaperCropActivity)target;
				Uri uri = (Uri)extra;

				// The hint view is hidden before loading so it does not stay over the chosen
				// image; a null hint is skipped.
				View hint = cropActivity.hintView;
				if (hint != null) { 
					hint.setVisibility(View.GONE);
				}
						
				cropActivity.loadImage(uri, null, false);	
			break;
		}
        }
}
