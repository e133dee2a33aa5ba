/*
 * Adapts one target object to many callback interfaces. Methods cast target to the kind of object
 * their use needs, so calling one on an instance built for another use fails with a
 * ClassCastException. The int type records which use was chosen; toString depends on it, and the
 * int constructor picks its container from it. Instances act as a byte reader over a ByteBuffer, a
 * rewindable stream wrapper, a bounded object pool, forwarders into an ad component view, and
 * plain callbacks into activities and views.
 */
package app.util.concurrent;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.bridge.DataReader;
import app.bridge.ReadException;
import app.bridge.RecyclableStream;

import arraypool.ByteArrayPool;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.example.search.SearchActivity;
import com.extra.preferencelib.preferences.SwitchCompatMDPreference;
import com.facebook.ads.internal.api.AdComponentViewParentApi;
import com.facebook.ads.internal.api.AdNativeComponentView;
import com.google.android.gms.internal.play_billing.zzb;
import com.welrovan.theme.store.MineTabActivity;
import com.welrovan.theme.store.livewallpaper.LiveWallpaperTabView;

import livewallpaper.LiveWallpaperAdapter;
import prefs.ColorPrefs;
import recycling.PooledItem;
import ui.UiRunnable;

import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class AdapterHolder implements DataReader, ActivityResultCallback, com.material.widget.CheckedChangeListener, AdComponentViewParentApi, widgets.WidgetCallback, wallpaper.WallpaperRegionDecoder, livewallpaper.WallpaperCallback, query.QueryCallback {
    public final int type;
    public final Object target;

    /**
     * Type 11 yields an ArrayDeque, as obtain and recycle require; type 12 yields a HashMap; any
     * other type yields an ArrayList.
     */
    public AdapterHolder(int type) {
        this.type = type;
        if (type != 11) {
            if (type != 12) {
                this.target = new ArrayList<>();
            } else {
                this.target = new HashMap<>();
            }
        } else {
            this.target = new ArrayDeque<>();
        }
    }

    /**
     * The stream is marked at once with a 5,242,880-byte (5 MiB) read limit, so rewind can later
     * reset to the start.
     */
    public AdapterHolder(InputStream inputStream, ByteArrayPool byteArrayPool) {
        this.type = 10;
        this.target = new RecyclableStream(inputStream, byteArrayPool);
        ((RecyclableStream) this.target).mark(5242880);
    }

    public AdapterHolder(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Big-endian order matches readUnsignedShort, which puts the first byte read in the high half.
     */
    public AdapterHolder(ByteBuffer buffer) {
        this.type = 1;
        this.target = buffer;
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 0:
                // Type 0 wraps a string target in angle brackets, so the REMOVE_FROZEN sentinel in
                // ConcurrentSegmentQueue prints as <REMOVE_FROZEN>.
                return "<" + (String)this.target + ">";
            default:
                return super.toString();
        }
    }

    @Override
    public final int readUnsignedShort() throws ReadException {
        // Java evaluates the left operand first, so bytes 0x12 then 0x34 yield 0x1234; if only one
        // byte is left, it is consumed before ReadException is thrown.
        return this.readUnsignedByte() << 8 | this.readUnsignedByte();
    }

    /**
     * Each view method below forwards to a static helper on the target AdNativeComponentView,
     * passing its arguments through unchanged.
     */
    @Override
    public final void addView(View view) {
        AdNativeComponentView.access$901((AdNativeComponentView) this.target, view);
    }

    @Override
    public final void addView(View view, int index) {
        AdNativeComponentView.access$1001((AdNativeComponentView) this.target, view, index);
    }

    @Override
    public final void addView(View view, int width, int height) {
        AdNativeComponentView.access$1201((AdNativeComponentView) this.target, view, width, height);
    }

    @Override
    public final void addView(View view, int index, ViewGroup.LayoutParams params) {
        AdNativeComponentView.access$801((AdNativeComponentView) this.target, view, index, params);
    }

    @Override
    public final void addView(View view, ViewGroup.LayoutParams params) {
        AdNativeComponentView.access$1101((AdNativeComponentView) this.target, view, params);
    }

    @Override
    public final void cleanup() {
        ((RecyclableStream) this.target).release();
    }

    @Override
    public final void back(String keyword) {
        SearchActivity activity = (SearchActivity) this.target;
        // A null or empty keyword is not saved, but the UI runnable is posted either way.
        if (keyword != null && !keyword.equals("")) {
            ColorPrefs.writeToFile(activity, keyword, "TopSites.txt");
        }
        activity.runOnUiThread(new UiRunnable(this, 4));
    }

    @Override
    public final void bringChildToFront(View child) {
        AdNativeComponentView.access$501((AdNativeComponentView) this.target, child);
    }

    @Override
    public final void onWallpapersLoaded(ArrayList wallpapers) {
        LiveWallpaperTabView view = (LiveWallpaperTabView) this.target;
        view.wallpapers = wallpapers;
        // The shuffled list is the same one stored on the view, so the adapter built below shows
        // it in random order.
        if (wallpapers.size() > 0) {
            Collections.shuffle(view.wallpapers);
        }

        view.adapter = new LiveWallpaperAdapter(view.getContext(), view.wallpapers);
        view.listView.setAdapter(view.adapter);
    }


    /**
     * Reuses a pooled item when the deque has one and allocates a new one otherwise; the deque
     * itself is the lock, shared with recycle.
     */
    public final PooledItem obtain() {
        PooledItem config;
        synchronized (this.target) {
            config = ((ArrayDeque<PooledItem>)this.target).poll();
        }

        if (config == null) {
            config = new PooledItem();
        }

        return config;
    }

    public final void recycle(PooledItem config) {
        synchronized (this.target) {
            // The pool holds at most 10 items; items recycled beyond that are dropped.
            if (((ArrayDeque<PooledItem>)this.target).size() < 10) {
                ((ArrayDeque<PooledItem>)this.target).offer(config);
            }
        }
    }

    @Override
    public final short readUnsignedByte() throws ReadException {
        ByteBuffer buffer = (ByteBuffer) this.target;
        if (buffer.remaining() < 1) {
            throw new ReadException();
        } else {
            // Masking with 255 turns the signed byte into the range 0..255, so byte -1 reads as
            // 255.
            return (short) (buffer.get() & 255);
        }
    }

    @Override
    public final Object rewind() {
        RecyclableStream stream = (RecyclableStream) this.target;
        // Resets to the mark set in the stream constructor, then returns the same stream.
        stream.reset();
        return stream;
    }

    @Override
    public final void onActivityResult(Object result) {

        ActivityResult activityResult = (ActivityResult) result;
        ProxyBillingActivityV2 activityV2 = (ProxyBillingActivityV2) target;
        activityV2.getClass();
        Intent data = activityResult.getData();
        // The billing response code is taken from the returned intent, not from the activity
        // result code.
        int responseCode = zzb.zze(data, "ProxyBillingActivityV2").a;
        ResultReceiver resultReceiver = activityV2.d;
        if (resultReceiver != null) {
            Bundle extras = data == null ? null : data.getExtras();
            resultReceiver.send(responseCode, extras);
        }

        // A result code other than -1 (RESULT_OK), or a non-zero response code, is only logged;
        // the activity finishes in every case.
        if (activityResult.getResultCode() != -1 || responseCode != 0) {
            int resultCode = activityResult.getResultCode();
            zzb.zzk("ProxyBillingActivityV2",
                    "External offer dialog finished with resultCode: " + resultCode
                            + " and billing's responseCode: " + responseCode);
        }
        activityV2.finish();

    }

    @Override
    public final void onAttachedToWindow() {
        AdNativeComponentView.access$301((AdNativeComponentView) this.target);
    }

    @Override
    public final void onCheckedChanged(boolean isChecked) {
        ((SwitchCompatMDPreference) this.target).setChecked(isChecked);
    }

    @Override
    public final void onComplete() {
        ((MineTabActivity) this.target).selectTab(0);
    }


    @Override
    public final void onDetachedFromWindow() {
        AdNativeComponentView.access$401((AdNativeComponentView) this.target);
    }

    @Override
    public final void onMeasure(int measuredWidth, int measuredHeight) {
        AdNativeComponentView.access$101((AdNativeComponentView) this.target, measuredWidth, measuredHeight);
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        AdNativeComponentView.access$701((AdNativeComponentView) this.target, changedView, visibility);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        AdNativeComponentView.access$601((AdNativeComponentView) this.target, hasWindowFocus);
    }

    @Override
    public final void setLayoutParams(ViewGroup.LayoutParams params) {
        AdNativeComponentView.access$001((AdNativeComponentView) this.target, params);
    }

    @Override
    public final void setMeasuredDimension(int measuredWidth, int measuredHeight) {
        AdNativeComponentView.access$201((AdNativeComponentView) this.target, measuredWidth, measuredHeight);
    }

    @Override
    public final long skip(long n) {
        ByteBuffer buffer = (ByteBuffer) this.target;
        // Clamps to what remains: with 10 bytes left, skip(50) advances 10 and returns 10.
        final int skipped = (int) Math.min(buffer.remaining(), n);
        ((Buffer) buffer).position(buffer.position() + skipped);
        return skipped;
    }

}
