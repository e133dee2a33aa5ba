package util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps the IOException a read of the wrapped stream throws in `exception` and reports the end of
 * the stream instead, so a decoder sees short data and the caller the real error afterwards.
 */
public final class ExceptionCatchingStream extends InputStream {
	public final InputStream in;
	public IOException exception;

	public ExceptionCatchingStream(InputStream in) {
		this.in = in;
	}

	@Override
	public int read() {
		try {
			return in.read();
		} catch (IOException e) {
			exception = e;
			return -1;
		}
	}

	@Override
	public int read(byte[] buffer, int offset, int length) {
		try {
			return in.read(buffer, offset, length);
		} catch (IOException e) {
			exception = e;
			return -1;
		}
	}

	@Override
	public long skip(long n) {
		try {
			return in.skip(n);
		} catch (IOException e) {
			exception = e;
			return 0;
		}
	}

	@Override
	public int available() throws IOException {
		return in.available();
	}

	@Override
	public synchronized void mark(int readLimit) {
		in.mark(readLimit);
	}

	@Override
	public boolean markSupported() {
		return in.markSupported();
	}

	@Override
	public synchronized void reset() throws IOException {
		in.reset();
	}

	@Override
	public void close() throws IOException {
		in.close();
	}
}
