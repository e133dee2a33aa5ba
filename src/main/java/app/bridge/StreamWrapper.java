/*
 * Serves several unrelated roles, chosen by kind and by what target holds. These are reading
 * header bytes from an input stream, pooling GIF header readers, looking up registered
 * transcoders, copying a stream to a file with a pooled buffer, and forwarding activity lifecycle,
 * billing, network and tab-switch callbacks. Each method casts target to the type its role needs,
 * so the constructor used decides which methods work. The synchronized methods share one monitor
 * on this instance.
 */
package app.bridge;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import billing.BillingHelper;
import gif.GifHeaderReader;
import http.CallListener;
import http.HttpCall;
import http.ListenerFactory;
import load.DataEncoder;
import load.LoadOptions;
import pool.ArrayRecycler;
import purchase.PurchaseFlow;
import rewind.Rewinder;
import tasks.CompletionListener;
import transcode.IdentityTranscoder;
import transcode.Transcoder;
import transcode.TranscoderEntry;
import util.Utils;

import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.api.AudienceNetworkActivityApi;
import com.welrovan.theme.store.MineTabActivity;
import com.welrovan.theme.store.ThemeTabActivity;
import com.welrovan.theme.store.WallpaperTabActivity;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StreamWrapper
	implements HeaderReader, AudienceNetworkActivityApi,
		ListenerFactory,
		CompletionListener,
		Rewinder,
		DataEncoder,
		com.android.billingclient.api.q_2
{
	public int kind;
	public Object target;

	public StreamWrapper(int kind) {
		this.kind = kind;
		// Kind 3 gets an empty deque used as the reader pool and kind 5 an empty transcoder list.
		// Other kinds leave target null until it is set.
		switch (kind) {
			case 3:
				// Reading the table makes sure Utils is initialized before the pool is used.
				char[] charTable = Utils.charTable;
				target = new ArrayDeque(0);
				break;
			case 5:
				target = new ArrayList();
				break;
			default:
		}
	}


	public StreamWrapper(Context context) {
		this(1);
		target = context.getSystemService(Context.USER_SERVICE);
	}

	public StreamWrapper(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public int readUnsignedShort()
		throws IOException {
		// The left read runs first, so the first byte is the high one. Bytes 0x01 then 0x02 give
		// 0x0102, that is 258, and end of stream throws from readByte.
		return readByte() << 8 | readByte();
	}

	@Override
	public void cleanup() {

	}

	@Override
	public void c(com.android.billingclient.api.h_2 p1, List p2) {
		// Passes the result and the purchases on to the billing helper of the target purchase
		// flow.
		BillingHelper.dispatchPurchases((BillingHelper) ((PurchaseFlow) target).billingHelper, p1, p2);
	}

	@Override
	public CallListener create(HttpCall call) {
		return (CallListener) target;
	}

	@Override
	public boolean writeStream(Object data, File file, LoadOptions options) {
		InputStream inputStream = (InputStream) data;
		ArrayRecycler byteArrayPool = (ArrayRecycler) target;

		// One 64 KiB pooled buffer serves the whole copy and goes back to the pool on every exit
		// path.
		byte[] buffer = (byte[]) byteArrayPool.obtain(byte[].class, 65536);
		OutputStream outputStream = null;
		try {
			try {
				outputStream = new FileOutputStream(file);
				while (true) {
					int read = inputStream.read(buffer);
					if (read == -1) {
						break;
					}
					outputStream.write(buffer, 0, read);
				}
				outputStream.close();
				try {
					outputStream.close();
				} catch (IOException unused) {
				}
				byteArrayPool.release(buffer);
				return true;
			} catch (IOException e) {
				// Any IOException from opening, reading or writing ends here, closes the file and
				// reports false rather than throwing.
				Log.isLoggable("StreamEncoder", Log.DEBUG);
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (IOException unused2) {
					}
				}
				byteArrayPool.release(buffer);
				return false;
			}
		} catch (Throwable th) {
			// Other throwables close the file and return the buffer, then propagate.
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException unused3) {
				}
			}
			byteArrayPool.release(buffer);
			throw th;
		}
	}

	@Override
	public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
		// This and the other activity callbacks forward to a static accessor on the target
		// activity with the same arguments, returning its result where there is one.
		AudienceNetworkActivity.access$1201((AudienceNetworkActivity) target, prefix, fd, writer, args);
	}

	@Override
	public short readByte()
		throws IOException {
		// A single read gives 0 to 255, or -1 at end, which becomes EndOfStreamException instead
		// of a value.
		int read = ((InputStream) target).read();
		if (read == -1) {
			throw new EndOfStreamException();
		}
		return (short) read;
	}

	@Override
	public Object getBuffer() {
		return target;
	}

	@Override
	public void finish(int useCompat) {
		AudienceNetworkActivity.access$601((AudienceNetworkActivity) target);
	}

	public synchronized Transcoder findTranscoder(Class resourceClass, Class transcodeClass) {
		// A resource already of the wanted class needs no conversion and gets the identity
		// transcoder.
		if (transcodeClass.isAssignableFrom(resourceClass)) {
			return IdentityTranscoder.INSTANCE;
		}
		Iterator it = ((ArrayList<TranscoderEntry>) target).iterator();
		while (it.hasNext()) {
			TranscoderEntry entry = (TranscoderEntry) it.next();
			// Entries are tried in registration order. The first whose input accepts the resource
			// and whose output fits the wanted class wins.
			if (entry.fromClass.isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(entry.toClass)) {
				return entry.transcoder;
			}
		}
		// Unlike getTranscodeClasses, which returns an empty list, finding no match here is an
		// error.
		throw new IllegalArgumentException("No transcoder registered to transcode from " + resourceClass + " to " + transcodeClass);
	}

	public synchronized ArrayList getTranscodeClasses(Class resourceClass, Class transcodeClass) {
		ArrayList arrayList = new ArrayList();
		// The class is added once per matching entry, so duplicates can occur. An empty list means no
		// route exists.
		if (transcodeClass.isAssignableFrom(resourceClass)) {
			arrayList.add(transcodeClass);
			return arrayList;
		}
		Iterator it = ((ArrayList<TranscoderEntry>) target).iterator();
		while (it.hasNext()) {
			TranscoderEntry entry = (TranscoderEntry) it.next();
			if (entry.fromClass.isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(entry.toClass)) {
				arrayList.add(transcodeClass);
			}
		}
		return arrayList;
	}


	public int readFully(byte[] buffer, int len) throws IOException {
		int total;
		int count = 0;
		// Short reads are retried until len bytes arrive or the stream ends. Asking for 10 from a
		// stream with 4 bytes left returns 4.
		for (total = 0; total < len; total += count) {
			count = ((InputStream) target).read(buffer, total, len - total);
			if (count == -1) {
				break;
			}
		}

		// End of stream counts as failure only when no byte was read. A len of 0 skips the loop
		// and returns 0.
		if (total == 0 && count == -1) {
			throw new EndOfStreamException();
		} else {
			return total;
		}
	}

	public synchronized void releaseToPool(GifHeaderReader reader) {
		// Clears the reader's references before pooling it, so a pooled reader holds no old data.
		reader.data = null;
		reader.header = null;
		((ArrayDeque) target).offer(reader);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		AudienceNetworkActivity.access$1101((AudienceNetworkActivity) target, requestCode, resultCode, data);
	}

	@Override
	public long skip(long n) throws IOException {
		if (n < 0L) {
			return 0L;
		} else {
			long remaining = n;
			while (remaining > 0L) {
				long skippedSize = ((InputStream) target).skip(remaining);
				if (skippedSize > 0L) {
					remaining -= skippedSize;
				} else {
					// When skip makes no progress, one byte is read to tell a stalled stream from
					// its end. Each such read counts as one skipped byte.
					int endOfStream = ((InputStream) target).read();
					if (endOfStream == -1) {
						break;
					}
					remaining -= 1L;
				}
			}

			// Returns what was actually skipped: asking for 100 when 30 bytes remain gives 30.
			return n - remaining;
		}
	}

	@Override
	public void onBackPressed() {
		AudienceNetworkActivity.access$801((AudienceNetworkActivity) target);
	}

	@Override
	public void onComplete() {
		// Kind decides which activity target holds and which tab it opens: 6 opens tab 2, 7 opens
		// tab 1, and any other kind opens tab 0.
		switch (kind)
		{
			case 6:
				((MineTabActivity) target).switchTab(2);
				break;
			case 7:
				((ThemeTabActivity) target).switchTab(1);
				break;
			default:
				((WallpaperTabActivity) target).switchTab(0);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		AudienceNetworkActivity.access$501((AudienceNetworkActivity) target, bundle);
	}

	@Override
	public void onConfigurationChanged(Configuration configuration) {
		AudienceNetworkActivity.access$901((AudienceNetworkActivity) target, configuration);
	}

	@Override
	public void onDestroy() {
		AudienceNetworkActivity.access$701((AudienceNetworkActivity) target);
	}

	@Override
	public void onStart() {
		AudienceNetworkActivity.access$101((AudienceNetworkActivity) target);
	}

	@Override
	public void onResume() {
		AudienceNetworkActivity.access$301((AudienceNetworkActivity) target);
	}

	@Override
	public void onStop() {
		AudienceNetworkActivity.access$401((AudienceNetworkActivity) target);
	}

	@Override
	public void onCreate(Bundle bundle) {
		AudienceNetworkActivity.access$001((AudienceNetworkActivity) target, bundle);
	}

	@Override
	public void onPause() {
		AudienceNetworkActivity.access$201((AudienceNetworkActivity) target);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return AudienceNetworkActivity.access$1001((AudienceNetworkActivity) target, event);
	}
}
