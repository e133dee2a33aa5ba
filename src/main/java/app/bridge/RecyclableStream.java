package app.bridge;

import arraypool.ByteArrayPool;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Buffered stream whose buffer is taken from a ByteArrayPool and given back by release(). While a
 * mark is set, the buffer keeps the bytes from the mark on, growing up to markLimit.
 */
public class RecyclableStream extends FilterInputStream {
	public volatile byte[] buffer;
	public int markLimit;
	private final ByteArrayPool pool;
	private int count;
	private int pos;
	private int markPos = -1;

	public RecyclableStream(InputStream in, ByteArrayPool pool) {
		super(in);
		this.pool = pool;
		buffer = (byte[]) pool.obtain(byte[].class, 65536);
	}

	private byte[] openBuffer() throws IOException {
		byte[] buf = buffer;
		if (buf == null || in == null) {
			throw new IOException("Stream is closed");
		}
		return buf;
	}

	// Reads more bytes into the buffer. Without a valid mark the buffer starts over; with one, the
	// bytes from the mark move to the front, or the buffer doubles (up to markLimit) when full.
	private int fill(byte[] buf) throws IOException {
		if (markPos == -1 || pos - markPos >= markLimit) {
			int read = in.read(buf);
			if (read > 0) {
				markPos = -1;
				pos = 0;
				count = read;
			}
			return read;
		}
		if (markPos == 0 && markLimit > buf.length && count == buf.length) {
			byte[] bigger = (byte[]) pool.obtain(byte[].class, Math.min(buf.length * 2, markLimit));
			System.arraycopy(buf, 0, bigger, 0, buf.length);
			buffer = bigger;
			pool.release(buf);
			buf = bigger;
		} else if (markPos > 0) {
			System.arraycopy(buf, markPos, buf, 0, buf.length - markPos);
		}
		pos -= markPos;
		count = markPos = 0;
		int read = in.read(buf, pos, buf.length - pos);
		count = read <= 0 ? pos : pos + read;
		return read;
	}

	@Override
	public synchronized int read() throws IOException {
		if (pos >= count && fill(openBuffer()) == -1) {
			return -1;
		}
		return pos < count ? openBuffer()[pos++] & 0xFF : -1;
	}

	@Override
	public synchronized int read(byte[] out, int offset, int length) throws IOException {
		int done = 0;
		while (done < length) {
			if (pos >= count) {
				// Once some bytes are read, the call returns rather than block for more.
				if (done > 0 && in.available() <= 0) {
					break;
				}
				if (fill(openBuffer()) == -1) {
					return done == 0 ? -1 : done;
				}
				continue;
			}
			int n = Math.min(count - pos, length - done);
			System.arraycopy(openBuffer(), pos, out, offset + done, n);
			pos += n;
			done += n;
		}
		return done;
	}

	@Override
	public synchronized int available() throws IOException {
		openBuffer();
		return count - pos + in.available();
	}

	@Override
	public synchronized long skip(long n) throws IOException {
		if (n <= 0) {
			return 0;
		}
		byte[] buf = openBuffer();
		if (count - pos >= n) {
			pos += (int) n;
			return n;
		}
		long skipped = count - pos;
		pos = count;
		// Within the mark limit the skipped bytes are kept so reset() can still return to them.
		if (markPos != -1 && n <= markLimit) {
			if (fill(buf) == -1) {
				return skipped;
			}
			int more = (int) Math.min(count - pos, n - skipped);
			pos += more;
			return skipped + more;
		}
		markPos = -1;
		return skipped + in.skip(n - skipped);
	}

	@Override
	public boolean markSupported() {
		return true;
	}

	@Override
	public synchronized void mark(int readLimit) {
		markLimit = Math.max(markLimit, readLimit);
		markPos = pos;
	}

	/** Goes back to the mark; throws IllegalStateException when the mark was read past. */
	@Override
	public synchronized void reset() {
		if (buffer == null) {
			throw new IllegalStateException("Stream is closed");
		}
		if (markPos == -1) {
			throw new IllegalStateException("Mark has been invalidated, pos: " + pos + " markLimit: " + markLimit);
		}
		pos = markPos;
	}

	/** Gives the buffer back to the pool; reads afterwards throw. */
	public synchronized void release() {
		if (buffer != null) {
			pool.release(buffer);
			buffer = null;
		}
	}

	@Override
	public void close() throws IOException {
		release();
		InputStream source = in;
		in = null;
		if (source != null) {
			source.close();
		}
	}
}
