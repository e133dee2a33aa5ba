/*
 * One adapter class whose behavior depends on which interface method is called and on the object
 * held in delegate, while type records the role chosen at construction. Each callback casts
 * delegate to the class it needs and forwards the call to it. So a wrapper must be built with a
 * delegate that matches the methods later called on it, or the call fails with ClassCastException.
 * Some methods use delegate as changing state instead: push keeps a linked-list head there, and
 * setProductList replaces it with a new value.
 */
package app.wrapper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.bridge.DrawableResourceWrapper;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.android.billingclient.api.s_2;
import com.bumptech.glide.ValuePair;
import com.facebook.ads.internal.api.AdComponentFrameLayout;
import com.facebook.ads.internal.api.AdComponentViewParentApi;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;
import com.welrovan.theme.store.WallpaperTabActivity;
import com.oreo.launcher.allapps.AllAppsContainerView;

import f7.ChangeListener;

import h3.WallpaperRegionDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import u.LoadedResource;

import y.StoredValue;

public final class DelegateWrapper implements ActivityResultCallback, AdComponentViewParentApi, g0.TaskCallback, h0.FragmentCallback, WallpaperRegionDecoder, p4.WidgetCallback {
    public final int type;
    /**
     * Not final, because push and setProductList replace it after construction.
     */
    public Object delegate;

    public DelegateWrapper(Object delegate, int type) {
        this.type = type;
        this.delegate = delegate;
    }

    /**
     * Leaves delegate null, which push treats as an empty list. The boolean only selects this
     * overload.
     */
    public DelegateWrapper(int type, boolean dummy) {
        this.type = type;
    }

    /**
     * Fixes type 14 and wraps the context in a ValuePair built with 6.
     */
    public DelegateWrapper(Context context) {
        this.type = 14;
        this.delegate = new ValuePair(context, 6);
    }

    /**
     * Types 8, 10 and 15 get a fresh LinkedHashSet, ArrayList or StoredValue. Any other type gets
     * a one-element int array.
     */
    public DelegateWrapper(int type) {
        this.type = type;
        switch (type) {
            case 8:
                this.delegate = new LinkedHashSet();
                return;
            case 10:
                this.delegate = new ArrayList();
                return;
            case 15:
                this.delegate = new StoredValue();
                return;
            default:
                this.delegate = new int[1];
                return;
        }
    }

    /**
     * Uses delegate as the head of a singly linked list chained through next. It adds entry at the
     * front unless the list already holds that same object. Returns true only when the list was
     * empty before the push. Example: on an empty list, pushing A returns true. Pushing B then
     * returns false and gives B then A. Pushing A again returns false and leaves the list
     * unchanged.
     */
    public boolean push(j.LinkedEntry entry) {
        // A linear scan, so each push costs time in proportion to the list length.
        for (j.LinkedEntry current = (j.LinkedEntry) this.delegate; current != null; current = current.next) {
            if (current == entry) {
                return false;
            }
        }
        j.LinkedEntry existing = (j.LinkedEntry) this.delegate;
        boolean isFirst = existing == null;
        // entry's own next is overwritten here, so any chain it headed is dropped.
        entry.next = existing;
        this.delegate = entry;
        return isFirst;
    }

    /**
     * Checks the list before storing zzai.zzj of it in delegate. If either check fails, delegate
     * keeps its old value.
     */
    public void setProductList(ArrayList products) {
        if (products.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        Set set = new HashSet();
        Iterator iterator = products.iterator();
        while (iterator.hasNext()) {
            s_2 product = (s_2) iterator.next();
            // Entries whose b is "play_pass_subs" are left out of the check, so they can sit
            // beside any one other b value. Example: b values "subs" and "play_pass_subs" pass,
            // while "inapp" and "subs" make a set of size 2 and throw.
            if (!"play_pass_subs".equals(product.b)) {
                set.add(product.b);
            }
        }
        if (set.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        this.delegate = zzai.zzj(products);
    }

    /**
     * Each view method from here to setMeasuredDimension casts delegate to AdComponentFrameLayout
     * and passes its arguments unchanged to that class's matching static helper.
     */
    @Override
    public void addView(View view) {
        AdComponentFrameLayout.access$901((AdComponentFrameLayout) this.delegate, view);
    }

    @Override
    public void addView(View view, int index) {
        AdComponentFrameLayout.access$1001((AdComponentFrameLayout) this.delegate, view, index);
    }

    @Override
    public void addView(View view, int width, int height) {
        AdComponentFrameLayout.access$1201((AdComponentFrameLayout) this.delegate, view, width, height);
    }

    @Override
    public void addView(View view, int index, ViewGroup.LayoutParams layoutParams) {
        AdComponentFrameLayout.access$801((AdComponentFrameLayout) this.delegate, view, index, layoutParams);
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams layoutParams) {
        AdComponentFrameLayout.access$1101((AdComponentFrameLayout) this.delegate, view, layoutParams);
    }

    @Override
    public void bringChildToFront(View view) {
        AdComponentFrameLayout.access$501((AdComponentFrameLayout) this.delegate, view);
    }

    @Override
    public void onAttachedToWindow() {
        AdComponentFrameLayout.access$201((AdComponentFrameLayout) this.delegate);
    }

    @Override
    public void onDetachedFromWindow() {
        AdComponentFrameLayout.access$301((AdComponentFrameLayout) this.delegate);
    }

    @Override
    public void onMeasure(int width, int height) {
        AdComponentFrameLayout.access$101((AdComponentFrameLayout) this.delegate, width, height);
    }

    @Override
    public void onVisibilityChanged(View view, int visibility) {
        AdComponentFrameLayout.access$701((AdComponentFrameLayout) this.delegate, view, visibility);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        AdComponentFrameLayout.access$601((AdComponentFrameLayout) this.delegate, hasFocus);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        AdComponentFrameLayout.access$001((AdComponentFrameLayout) this.delegate, layoutParams);
    }

    @Override
    public void setMeasuredDimension(int width, int height) {
        AdComponentFrameLayout.access$401((AdComponentFrameLayout) this.delegate, width, height);
    }

    @Override
    public LoadedResource wrap(LoadedResource bitmap, r.LoadOptions options) {
        // A null resource gives null rather than a wrapper. options is not used.
        if (bitmap == null) {
            return null;
        }
        // Wraps the resource using the Resources held in delegate.
        return new DrawableResourceWrapper((Resources) this.delegate, bitmap);
    }

    /**
     * Handles the result of the dialog started for the ProxyBillingActivityV2 held in delegate.
     */
    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.delegate;
        proxyBillingActivityV2.getClass();
        Intent data = activityResult.getData();
        int responseCode = zzb.zze(data, "ProxyBillingActivityV2").a;
        ResultReceiver resultReceiver = proxyBillingActivityV2.c;
        // With no receiver set, the code is dropped without error. The extras go as null when the
        // result has no data.
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, data == null ? null : data.getExtras());
        }
        // Logs only unless the result code is RESULT_OK (-1) and the response code is 0. The
        // activity finishes either way.
        if (!(activityResult.getResultCode() == -1 && responseCode == 0)) {
            zzb.zzk("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + activityResult.getResultCode() + " and billing's responseCode: " + responseCode);
        }
        proxyBillingActivityV2.finish();
    }

    /**
     * Switches the WallpaperTabActivity held in delegate to tab index 2.
     */
    @Override
    public void onComplete() {
        ((WallpaperTabActivity) this.delegate).switchTab(2);
    }

    /**
     * packageName is not used. Every observer in the InstallWatcher's list is cast to
     * AllAppsContainerView, so any other observer type throws ClassCastException partway through
     * the loop.
     */
    @Override
    public void back(String packageName) {
        ArrayList<o4.InstallObserver> observers = ((o4.InstallWatcher) this.delegate).observers;
        for (o4.InstallObserver allAppsContainerView : observers) {
            ((AllAppsContainerView) allAppsContainerView).onAppInstallChange();
        }
    }

    /**
     * Synchronized on this wrapper. delegate must be a LinkedHashSet, such as the one the type-8
     * constructor creates, and removing a listener that is not there has no effect.
     */
    public synchronized void removeListener(ChangeListener listener) {
        ((LinkedHashSet) this.delegate).remove(listener);
    }

    @Override
    public String toString() {
        switch (this.type) {
            // Only type 6 adds the delegate, cast to BaseFragment, to the default string.
            case 6:
                return super.toString() + "{fragment=" + ((h0.BaseFragment) this.delegate) + "}";
            default:
                return super.toString();
        }
    }
}
