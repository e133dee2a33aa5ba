/*
 * Adapts one source object to several callback interfaces, and each method casts source to the
 * type it needs. The uses are a billing purchase result, a bitmap region decoder, a wallpaper list
 * view, an app picker, a wait-node lock and a tab activity. Which methods may be called depends on
 * what source is, since a mismatched call throws ClassCastException. kind changes only toString.
 */
package app.handlers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.text.TextUtils;

import com.android.billingclient.api.h_2;
import com.android.billingclient.api.x_2;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.theme.store.MineWallpaperView;
import com.welrovan.theme.store.WallpaperTabActivity;

import e7.WaitNode;
import h0.BitmapSource;
import h0.FragmentHolder;
import h3.WallpaperRegionDecoder;
import i.TileSource;
import l1.ListUtils;
import o3.WallpaperCallback;
import y4.PurchaseContext;
import apps.AppInfo;

import java.util.ArrayList;

public final class MultiCallback implements BitmapSource, WallpaperCallback, WallpaperRegionDecoder, TileSource, x_2 {
    
    public final int kind; 
    public final Object source;

    public MultiCallback(Object obj, int kind) { 
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public void a(h_2 result, ArrayList purchases) { 
        int responseCode = result.a;
        PurchaseContext purchaseContext = (PurchaseContext) this.source;
        purchaseContext.listener.a(result, purchases);
        if (ListUtils.hasItems(purchases)) {
            if (TextUtils.equals(purchaseContext.skuType, "inapp")) {
                // clear and addAll run under that list's lock, so code that synchronizes on the
                // same list sees either the old contents or the new ones.
                synchronized (purchaseContext.billingManager.inAppPurchases) {
                    purchaseContext.billingManager.inAppPurchases.clear();
                    purchaseContext.billingManager.inAppPurchases.addAll(purchases);
                }
            } else if (TextUtils.equals(purchaseContext.skuType, "subs")) {
                synchronized (purchaseContext.billingManager.subscriptions) {
                    purchaseContext.billingManager.subscriptions.clear();
                    purchaseContext.billingManager.subscriptions.addAll(purchases);
                }
            }
        }
    }

    @Override
    public Bitmap decodeRegion(Rect rect, BitmapFactory.Options options) {
        // The decoder methods pass straight through to the wrapped BitmapRegionDecoder.
        return ((BitmapRegionDecoder) this.source).decodeRegion(rect, options);
    }


    @Override
    public int getHeight() {

        return ((BitmapRegionDecoder) this.source).getHeight(); 
    } 

    @Override
    public int getWidth() {

        return ((BitmapRegionDecoder) this.source).getWidth(); 
    }

    @Override
    public void updateWallpapers(ArrayList list) { 
        ((MineWallpaperView)this.source).showWallpapers(list);
    }

    public void updateSelectedCount() {
        // Nothing is shown until the static app list exists. With a title of Apps and 3 of 10 apps
        // checked, the title reads Apps (3/10).
        if (SelectAppsActivity.allApps == null) {
            return;
        }
        SelectAppsActivity activity = (SelectAppsActivity)this.source;
        if (!TextUtils.isEmpty(activity.title)) {
            int selected = 0;
            for (int i = 0; i < SelectAppsActivity.allApps.size(); i++) {
                if (((AppInfo)SelectAppsActivity.allApps.get(i)).checked) {
                    selected++;
                }
            }
            activity.titleView.setText(activity.title + " (" + selected + '/' + SelectAppsActivity.allApps.size() + ')');
        }
    }

    /**
     * Marks node finished and clears ownership only if node holds it, then wakes every thread
     * waiting on this object's monitor.
     */
    public synchronized void release(WaitNode node) { 
        node.finished = true;
        WaitNode owner = (WaitNode)this.source;
        if (owner.current == node) {
            owner.current = null;
        }
        notifyAll();
    }

    /**
     * Grants ownership when it is free or already held by node, so re-acquiring succeeds. If
     * another node holds it, the method returns false at once without waiting.
     */
    public synchronized boolean tryAcquire(WaitNode node) { 
        WaitNode owner = (WaitNode) this.source;
        WaitNode current = owner.current;
        if (current != node && current != null) {
            return false;
        }
        owner.current = node;
        notifyAll();
        return true;
    }    

    @Override
    public void onComplete() { 
        ((WallpaperTabActivity)this.source).selectTab(1);
    } 

    @Override
    public String toString() {
        switch (this.kind) {
           default:
                return super.toString(); 
           // Only kind 2 appends the source, which must then be a FragmentHolder.
           case 2:
                return super.toString() + "{fragment=" + (FragmentHolder)this.source + '}';
        }
    }
}
