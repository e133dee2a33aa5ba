/*
 * Holds two untyped slots whose meaning depends on the constructor and type. They can be a per-key
 * lock table with its lock pool (type 6), a map from class triples to lists, a billing log sender
 * with its context, a result to post to a view, or a stream whose recorded failure is checked
 * before a bitmap is delivered. Each method casts value and holder to the types its own role
 * expects, so a holder built for another role fails with a ClassCastException.
 */
package app.bridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.palette.graphics.Palette;

import app.util.concurrent.AdapterHolder;

import callbacks.WidgetCallback;
import checks.ListUtils;
import recycling.PooledItem;
import pool.BitmapRecycler;
import util.ClassTripleKey;
import util.ExceptionCatchingStream;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzge;
import com.google.android.gms.internal.play_billing.zzgu;
import com.google.android.gms.internal.play_billing.zzhd;
import com.google.android.gms.internal.play_billing.zzhe;
import com.welrovan.theme.store.ThemeLatestView;
import com.weather.widget.PaletteLoader;
import com.weather.widget.PaletteTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class MultiTypeHolder implements DecodeCallback, com.android.billingclient.api.i0,
	WidgetCallback
{
	public final int type;
	public Object value;
	public Object holder;

	public MultiTypeHolder(int type) {
		this.type = type;
		// Type 6 prepares the table and pool used by acquire and release. Any other type gets the
		// ArrayMap that register writes to.
		switch (type) {
			case 6:
				value = new HashMap();
				holder = new AdapterHolder(11);
				break;
			default:
				value = new AtomicReference();
				holder = new ArrayMap();
		}
	}


	public MultiTypeHolder(int type, Object value, Object holder) {
		this.type = type;
		this.value = value;
		this.holder = holder;
	}

	/**
	 * Type 1 keeps the log sender in holder and the log context in value, and logEvent and
	 * logAction use both.
	 */
	public MultiTypeHolder(Context context, zzgu logContext) {
		this.type = 1;
		this.holder = new com.android.billingclient.api.k0_2(context);
		this.value = logContext;
	}

	public MultiTypeHolder(Object holder, Object value, int type, boolean swapped) {
		this.type = type;
		this.value = value;
		this.holder = holder;
	}

	@Override
	public void deliver(Bitmap bitmap, BitmapRecycler pool) {
		try {
			IOException exception = ((ExceptionCatchingStream) holder).exception;
			// On a recorded read failure the bitmap goes back to the pool before the exception is
			// rethrown, rather than being dropped.
			if (exception != null) {
				if (bitmap != null) {
					pool.recycle(bitmap);
				}
				throw exception;
			}
		}
		catch (Throwable e) {
			// It is rethrown unchecked, so a checked IOException passes through even though
			// deliver declares none.
			throw rethrowUnchecked(e);
		}
	}

	public void register(Class dataClass, Class resourceClass, Class transcodeClass, List list) {
		synchronized (holder)
		{
			((ArrayMap) holder)
				.put(new ClassTripleKey(dataClass, resourceClass, transcodeClass), list);
		}
	}

	@Override
	public void back(String result) {
		switch (type)
		{
			// Type 3 hands the palettes to a task posted on the loader's view. Other types replace
			// the theme list under that list's own lock, then post a refresh.
			case 3:
				((PaletteLoader) holder)
					.view.post(new PaletteTask(this, (Palette[]) value, 0));
				break;
			default:
				synchronized (((ThemeLatestView) holder).themeItems) {
					((ThemeLatestView) holder).themeItems.clear();
					((ThemeLatestView) holder).themeItems.addAll((ArrayList) value);
				}
				// Refresh the view on its own thread after the list was replaced.
				View view = (ThemeLatestView) holder;
				view.post(new com.bumptech.glide.RefreshViewTask(view, 6));
		}
	}

	@Override
	public void resetCounter() {
		RecyclableStream stream = (RecyclableStream) (value);
		synchronized (stream) {
			stream.markLimit = stream.buffer.length;
		}
	}

	public void acquire(String key) {
		// Takes the key's lock, or a pooled one when none is in use; the mutex is locked outside
		// the table monitor so waiting for one key does not block the others.
		PooledItem lock;
		synchronized (this) {
			lock = (PooledItem) ((HashMap) value).get(key);
			if (lock == null) {
				lock = ((AdapterHolder) holder).obtain();
				((HashMap) value).put(key, lock);
			}
			// This counts the threads waiting on or holding the key. Release removes the lock only
			// when the count returns to zero.
			lock.interestedThreads++;
		}
		lock.mutex.lock();
	}

	public void release(String key) {
		PooledItem lock;
		synchronized (this) {
			Object obj = ((HashMap) value).get(key);
			// Releasing a key that has no lock entry fails here.
			ListUtils
				.requireNonNull(obj, "Argument must not be null");
			lock = (PooledItem) obj;
			// Example: two acquires of one key give a count of 2. The first release leaves 1 and
			// keeps the lock mapped; the second reaches 0, removes the lock and recycles it to the
			// pool.
			int i = lock.interestedThreads;
			if (i < 1) {
				throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + key + ", interestedThreads: " + lock.interestedThreads);
			}
			int remaining = i - 1;
			lock.interestedThreads = remaining;
			if (remaining == 0) {
				PooledItem removed = (PooledItem) ((HashMap) value).remove(key);
				if (!removed.equals(lock)) {
					throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lock + ", but actually removed: " + removed + ", safeKey: " + key);
				}

				((AdapterHolder) holder).recycle(removed);
			}
		}

		// As in acquire, the mutex is unlocked outside the monitor.
		lock.mutex.unlock();
	}

	public void logEvent(zzga event) {
		// A null event is ignored. Any failure while building or sending the entry is logged
		// rather than thrown to the caller.
		if (event == null) return;
		try {
			zzhd builder;
			builder = zzhe.zzy();
			builder.zzn((zzgu) value);
			builder.zzl(event);
			((com.android.billingclient.api.k0_2) holder).b((zzhe) builder.zzf());
			return;
		} catch (Throwable th) {
			zzb.zzl("BillingLogger", "Unable to log.", th);
		}
	}

	public void logAction(zzge event) {
		// Same as logEvent, but the entry carries the action through the other builder setter.
		if (event == null) return;
		try {
			zzhd builder;
			builder = zzhe.zzy();
			builder.zzn((zzgu) value);
			builder.zzm(event);
			((com.android.billingclient.api.k0_2) holder).b((zzhe) builder.zzf());
			return;
		} catch (Throwable th) {
			zzb.zzl("BillingLogger", "Unable to log.", th);
		}
	}

	/**
	 * The cast to T is erased, so any throwable, checked or not, is thrown as is. The return type
	 * only lets callers write throw.
	 */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable exception) throws T {
		throw (T) exception;
	}
}
